/*
 * Opens the binding page that matches the row type given at construction: -3 calls
 * jumpToPaymentsBindPaybabyPager, -1 calls jumpToPamentsBankCardNumberPager, and any other value
 * does nothing on click.
 */
package unnamed;

import android.view.View;

class BankCardActionClickListener implements View.OnClickListener {

    final AccountBankCardItemBinder owner;
    final int actionType;

    BankCardActionClickListener(AccountBankCardItemBinder owner, int actionType) {
        this.owner = owner;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        switch(this.actionType) {
            case -3:
                this.owner.activity.jumpToPaymentsBindPaybabyPager();
                break;
            case -1:
                this.owner.activity.jumpToPamentsBankCardNumberPager();
        }
    }
}
