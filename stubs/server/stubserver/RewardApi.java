package stubserver;

/** Invitation rewards. */
class RewardApi {

	static void register() {
	}
}
