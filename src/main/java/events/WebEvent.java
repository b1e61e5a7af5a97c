/*
 * Carries one event from the device bridge to an EventListener: its name, type, product, message
 * and string data. The fields are public and final, but the map is stored as passed in, so its
 * contents can still change.
 */
package events;

import com.zenrador.digitalpayments.sdk.messaging.ProductType;
import com.zenrador.digitalpayments.sdk.messaging.WebEventType;

import java.util.Map;

/**
 * An event reported by the device bridge to its host.
 */
public class WebEvent {
    public final String name;
    public final WebEventType type;
    public final ProductType product;
    public final String message;
    public final Map<String, String> data;

    public WebEvent(String name, WebEventType type, ProductType product, String message, Map<String, String> data) {
        this.name = name;
        this.type = type;
        this.product = product;
        this.message = message;
        this.data = data;
    }
}
