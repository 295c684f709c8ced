package stubserver;

/** Ads and ad orders. */
class AdsApi {

	static void register() {
	}
}
