package app.channel;

/**
 * Install or wake-up data: the channel code and the bind data the attribution server matched.
 */
public class Request {
    public String channelCode;
    public String bind;
}
