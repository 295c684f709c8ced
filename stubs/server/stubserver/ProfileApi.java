package stubserver;

/** The user profile and head image. */
class ProfileApi {

	static void register() {
	}
}
