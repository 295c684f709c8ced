package stubserver;

/** Third-party sign-in data and social bindings. */
class ThirdPartyApi {

	static void register() {
	}
}
