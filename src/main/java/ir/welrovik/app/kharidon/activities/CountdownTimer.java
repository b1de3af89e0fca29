/*
 * Runnable that shows the time left until a target date in the day, hour, minute and second views
 * of ActivityOfferDetails. It then re-queues itself through G.handler with a 1000 ms delay, so one
 * posting keeps it ticking once a second. After the date has passed, it shows zero in every field
 * but still reschedules itself.
 */
package ir.welrovik.app.kharidon.activities;

import ir.welrovik.app.kharidon.AppUtils;
import ir.welrovik.app.kharidon.G;

import java.util.Date;

class CountdownTimer implements Runnable {
    final ActivityOfferDetails details;
    final Date date;

    CountdownTimer(ActivityOfferDetails details, Date date) {
        this.details = details;
        this.date = date;
    }

    @Override
    public void run() {
        long diff = date.getTime() - System.currentTimeMillis();
        if (diff > 0) {
            // Splits the remaining milliseconds by integer division and remainder, unit by unit;
            // for example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
            int remainedDays = (int) (diff / (24 * 60 * 60 * 1000));
            diff = diff % (24 * 60 * 60 * 1000);

            int remainedHours = (int) (diff / (60 * 60 * 1000));
            diff = diff % (60 * 60 * 1000);

            int remainedMinutes = (int) (diff / (60 * 1000));
            diff = diff % (60 * 1000);

            int remainedSeconds = (int) (diff / 1000);
            details.day.setText(AppUtils.stripDigits("" + remainedDays));
            details.hour.setText(AppUtils.stripDigits("" + remainedHours));
            details.minute.setText(AppUtils.stripDigits("" + remainedMinutes));
            details.second.setText(AppUtils.stripDigits("" + remainedSeconds));
        } else {
            details.day.setText(AppUtils.stripDigits("0"));
            details.hour.setText(AppUtils.stripDigits("0"));
            details.minute.setText(AppUtils.stripDigits("0"));
            details.second.setText(AppUtils.stripDigits("0"));
        }
        G.handler.postDelayed(this, 1000);
    }
}
