package stubserver;

/** The message centre. */
class MessageApi {

	static void register() {
	}
}
