package unnamed;

import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

/**
 * Builds an OkHttp fetcher for each image model; the requested width and height are ignored.
 */
public class OkHttpStreamLoaderFactory implements ModelLoaderFactory<ImageModel, InputStream> {

    private final OkHttpClient client;

    public OkHttpStreamLoaderFactory(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> buildDataFetcher(ImageModel model, int width, int height) {
        return new OkHttpDataFetcher(client, model);
    }
}
