/*
 * Posted by ImagePickerAdapter.removeImage to rebind every row once the delay has passed.
 */
package ir.welrovik.app.kharidon.adapters;

class NotifyRemovedRunnable implements Runnable {

    final ImagePickerAdapter adapter;

    NotifyRemovedRunnable(ImagePickerAdapter owner) {
        adapter = owner;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }

}
