package app.api.core;

import app.api.ClientListeners;

/**
 * Base class for an api service client.
 */
public class ApiClient extends ClientListeners {
}
