/*
 * Holds one message with its sender's id and name and its text; messageDate is kept unparsed.
 */
package ir.welrovik.app.kharidon.model;

/**
 * Plain holder; every part, including the ids, is kept as a string.
 */
public class Message {
    public String messageSenderId;
    public String messageDate;
    public String messageSender;
    public String messageText;
    public String messageId;
}
