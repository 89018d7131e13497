package images;

/**
 * The server's answer to an image request, as ImageCallback hands it on. No caller reads a field
 * of it yet.
 */
public final class ImageResult {
}
