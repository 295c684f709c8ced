package stubserver;

/** Sign-up, login, SMS codes, login and payment passwords. */
class AccountApi {

	static void register() {
	}
}
