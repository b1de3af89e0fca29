/*
 * When the image adapter reports a removed image, appends its file name to the activity's
 * imagesJson array; removing the same name twice adds it twice.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.adapters.OnImageRemovedListener;

class ImageRemovedListener
        implements OnImageRemovedListener
{
    final ActivityAddProduct activity;

    @Override
    public void onImageRemoved(String fileName)
    {
        activity.imagesJson.put(fileName);
    }

    ImageRemovedListener(ActivityAddProduct activityAddProduct)
    {
        activity = activityAddProduct;
    }
}
