package stubserver;

/** Red packets and their grabs. */
class RedPacketApi {

	static void register() {
	}
}
