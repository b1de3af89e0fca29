/*
 * Posted by ImagePickerAdapter.addImage to rebind every row once the delay has passed.
 */
package ir.welrovik.app.kharidon.adapters;

class NotifyAddedRunnable implements Runnable {
    final ImagePickerAdapter adapter;

    NotifyAddedRunnable(ImagePickerAdapter owner) {
        adapter = owner;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
