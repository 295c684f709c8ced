/*
 * Selects a feature option by position: a click on a different option stores its index and picker
 * data on the feature view and refreshes the adapter; a click on the current option changes
 * nothing.
 */
package unnamed;

import android.view.View;

class FeatureItemClickListener implements View.OnClickListener
{
    final FeatureItemBinder binder;
    final int position;

    FeatureItemClickListener( FeatureItemBinder binder, int position )
    {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick( View v )
    {
        if ( binder.featureView.choiceIndex != position ) {
            binder.featureView.choiceIndex = position;
            binder.featureView.pickerBaseData = binder.featureView.dataPicker.get( position );
            binder.featureView.adapter.notifyDataSetChanged();
        }
    }
}
