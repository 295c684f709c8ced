package unnamed;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * A request builder that decodes the loaded data into a {@link Bitmap}.
 *
 * @param <ModelType> The type of model used to load the image.
 * @param <TranscodeType> The type of resource handed to the target.
 */
public class ImageRequestBuilder<ModelType, TranscodeType> extends BaseRequestBuilder<ModelType, ImageData, Bitmap,
        TranscodeType> {
    private final BitmapPool bitmapPool;
    private ModelLoader<InputStream, Bitmap> streamLoader;
    private ModelLoader<ParcelFileDescriptor, Bitmap> fileDescriptorLoader;
    private Priority priority = Priority.NORMAL;
    private RequestTracker requestTracker;

    ImageRequestBuilder(LoadProvider<ModelType, ImageData, Bitmap, TranscodeType> loadProvider,
                        Class<TranscodeType> transcodeClass,
                        BaseRequestBuilder<ModelType, ?, ?, ?> other) {
        super(loadProvider, transcodeClass, other);
        bitmapPool = other.glide.getBitmapPool();
        requestTracker = other.glide.getRequestTracker();
        streamLoader = new StreamBitmapLoader(bitmapPool, requestTracker);
        fileDescriptorLoader = new FileDescriptorBitmapLoader(bitmapPool, requestTracker);
    }

    /**
     * Clears the bitmap transformations by applying an empty set of them.
     */
    public ImageRequestBuilder<ModelType, TranscodeType> noTransformation() {
        return bitmapTransform(new BitmapTransformation[]{});
    }

    /**
     * Overrides the target size with the given width and height in pixels.
     *
     * @param width The width to use to load the image.
     * @param height The height to use to load the image.
     */
    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> override(int width, int height) {
        super.override(width, height);
        return this;
    }

    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> listener(RequestListener<ImageData> requestListener) {
        super.listener(requestListener);
        return this;
    }

    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> thumbnail(ThumbnailRequest thumbnailRequest) {
        super.thumbnail(thumbnailRequest);
        return this;
    }

    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> loader(ModelLoader<ImageData, Bitmap> loader) {
        super.loader(loader);
        return this;
    }

    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> animate(Animator animator) {
        super.animate(animator);
        return this;
    }


    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> load(ModelType model) {
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> skipMemoryCache(boolean skip) {
        super.skipMemoryCache(skip);
        return this;
    }

    public ImageRequestBuilder<ModelType, TranscodeType> bitmapTransform(BitmapTransformation... transformation) {
        super.transform(transformation);
        return this;
    }

    @Override
    public ImageRequestBuilder<ModelType, TranscodeType> transform(Transformation<Bitmap>... transformation) {
        super.transform(transformation);
        return this;
    }

    @Override
    public Target<TranscodeType> into(ImageView view) {
        return super.into(view);
    }

    /**
     * Clears the bitmap transformations by applying an empty set of them.
     */
    public ImageRequestBuilder<ModelType, TranscodeType> dontTransform() {
        return bitmapTransform(new BitmapTransformation[]{});
    }

    @Override
    void applyDontTransform() {
        dontTransform();
    }

    @Override
    void applyNoTransformation() {
        noTransformation();
    }

    public ImageRequestBuilder<ModelType, TranscodeType> self() {
        return (ImageRequestBuilder) super.copy();
    }

    @Override
    public Object clone() {
        return self();
    }

    @Override
    public BaseRequestBuilder copy() {
        return self();
    }
}
