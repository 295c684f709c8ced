package stubserver;

/** Wallet: account, statement, payout accounts, withdrawals, recharges. */
class WalletApi {

	static void register() {
	}
}
