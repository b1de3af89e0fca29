/*
 * Runnable that sets up expand and collapse for the description, terms and properties views of the
 * offer details screen, pairing each with its toggle view. OfferDetailsResponseListener posts it
 * 25 ms after filling those texts.
 */
package ir.welrovik.app.kharidon.activities;

class OfferDetailsRefreshTask implements Runnable {
    final OfferDetailsResponseListener offerListener;

    OfferDetailsRefreshTask(OfferDetailsResponseListener offerListener) {
        this.offerListener = offerListener;
    }

    @Override
    public void run() {
        offerListener.details.setupExpandable(offerListener.details.description, offerListener.details.descriptionMore);
        offerListener.details.setupExpandable(offerListener.details.termsOfService, offerListener.details.termsMore);
        offerListener.details.setupExpandable(offerListener.details.properties, offerListener.details.propertiesMore);
    }
}
