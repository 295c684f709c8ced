package stubserver;

/** Media worth: dimension scores, questions and stats. */
class MediaApi {

	static void register() {
	}
}
