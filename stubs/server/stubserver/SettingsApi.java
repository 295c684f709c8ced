package stubserver;

/** Feedback, partner applications and the other settings endpoints. */
class SettingsApi {

	static void register() {
	}
}
