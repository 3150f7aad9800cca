/*
 * Buffers prop values for one Lottie animation view until applyProps pushes them onto it. Setters
 * only store values. applyProps applies each value that is set and then clears it, so each value
 * is applied once. The view is held through a weak reference, and the constructor registers a
 * HostLifecycleListener on the React context. While an image assets folder is pending, applyProps
 * also installs a delegate that finds images relative to where the JS bundle was loaded.
 */
package rn.lottie;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView.ScaleType;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.bridge.ReactContext;

import java.io.File;
import java.lang.ref.WeakReference;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.RenderMode;

public class LottieViewProps {
    public String imageAssetName;
    /**
     * Kept apart from animationName, so setAnimation marks a change even when the name is null or
     * unchanged.
     */
    public boolean animationPending;
    public ScaleType scaleType;
    public Float progress;
    public Float speed;
    public String animationName;
    public String imageAssetsFolder;
    public ImageAssetDelegate imageDelegate;
    public Boolean enabled;
    public Boolean loop;
    public Boolean hardwareRender;
    /**
     * Weak, so a discarded view can be collected; applyProps does nothing once the view is gone.
     */
    public final WeakReference<LottieAnimationView> viewRef;

    public LottieViewProps(final LottieAnimationView view, ReactContext reactContext) {
        viewRef = new WeakReference<>(view);
        // Each instance adds its own listener, so every props object schedules its own cache
        // cleanup when the host is destroyed.
        reactContext.addLifecycleEventListener(new HostLifecycleListener(this, reactContext));
    }

    public void applyProps(final ReactContext context) {
        if (context == null) {
            return;
        }
        LottieAnimationView view = viewRef.get();
        // When the view has been collected, pending values are left in place and not cleared.
        if (view == null) {
            return;
        }
        // Installed when an image assets folder is pending. It builds image locations from the URL
        // the JS bundle was loaded from.
        if (imageAssetsFolder != null) view.setImageAssetDelegate(new ImageAssetDelegate() {
            // Captured once, while imageAssetsFolder is still set. A later step in applyProps
            // clears that field, so fetchBitmap relies on this copy.
            String folderPrefix;
            {
                StringBuilder prefixBuilder = new StringBuilder();
                prefixBuilder.append(LottieViewProps.getImageAssetsFolder(LottieViewProps.this));
                prefixBuilder.append(File.separator);
                folderPrefix = prefixBuilder.toString();
            }

            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // The bundle's source URL decides where images come from. With no source URL,
                // there is nothing to resolve against and null is returned.
                String sourceUrl = context.getCatalystInstance().getSourceURL();
                if (sourceUrl == null) {
                    return null;
                } else {
                    String target;
                    // Bundle loaded from a local file: read the image from the drawable-mdpi folder next to it
                    if (sourceUrl.startsWith("/")) {
                        StringBuilder nameBuilder = new StringBuilder();
                        StringBuilder dirBuilder = new StringBuilder();
                        dirBuilder.append(folderPrefix);
                        dirBuilder.append(asset.getDirName());
                        // Example: folder "Images", dirName "sub/" and file "img_0.png" give
                        // "images_sub_" plus the file name, "images_sub_img_0.png". Only the
                        // folder part is lower-cased.
                        String name = dirBuilder.toString().toLowerCase().replaceAll("/", "_");
                        nameBuilder.append(name);
                        nameBuilder.append(asset.getFileName());
                        name = nameBuilder.toString();
                        target = name;
                        if (folderPrefix.startsWith("node_modules")) {
                            // For folders under node_modules, every character other than
                            // lower-case letters, digits, underscore and dot is stripped from the
                            // whole name, file name included.
                            target = name.replaceAll("[^a-z0-9_.]", "");
                        }

                        StringBuilder pathBuilder = new StringBuilder();
                        // With a bundle at /data/app/index.bundle, the image is read from
                        // /data/app/drawable-mdpi/ plus that name.
                        pathBuilder.append(new File(sourceUrl).getParentFile().getAbsolutePath());
                        pathBuilder.append("/drawable-mdpi/");
                        pathBuilder.append(target);
                        return LottieImageLoader.decodeBitmap(pathBuilder.toString());
                    } else {
                        // Bundle served over the network: fetch the image from the same server
                        Uri.Builder uriBuilder = Uri.parse(sourceUrl).buildUpon();
                        // The query, such as bundle options, is removed. The path is replaced by
                        // assets/, the folder prefix, the asset directory and the file name, while
                        // scheme, host and port are kept.
                        uriBuilder.clearQuery();
                        StringBuilder assetPathBuilder = new StringBuilder();
                        assetPathBuilder.append("assets/");
                        assetPathBuilder.append(folderPrefix);
                        assetPathBuilder.append(asset.getDirName());
                        assetPathBuilder.append(asset.getFileName());
                        uriBuilder.path(assetPathBuilder.toString());
                        target = uriBuilder.build().toString();
                        return LottieImageLoader.downloadBitmap(target, context);
                    }
                }
            }
        });

        if (imageAssetName != null) {
            // The string in imageAssetName is passed as animation JSON, with view.toString() as
            // the cache key.
            view.setAnimationFromJson(imageAssetName, view.toString());
            imageAssetName = null;
        }

        if (animationPending) {
            view.setAnimation(animationName);
            animationPending = false;
        }

        if (progress != null) {
            view.setProgress(progress);
            progress = null;
        }

        if (loop != null) {
            // true maps to INFINITE repeats and false to 0 repeats, so the animation plays once.
            view.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
            loop = null;
        }

        if (speed != null) {
            view.setSpeed(speed);
            speed = null;
        }

        if (hardwareRender != null) {
            view.setRenderMode(hardwareRender ? RenderMode.HARDWARE : RenderMode.SOFTWARE);
            hardwareRender = null;
        }

        if (scaleType != null) {
            view.setScaleType(scaleType);
            scaleType = null;
        }

        if (imageAssetsFolder != null) {
            view.setImageAssetsFolder(imageAssetsFolder);
            imageAssetsFolder = null;
        }

        // Set after the folder-based delegate above, so an explicit imageDelegate replaces it when
        // both are pending.
        if (imageDelegate != null) {
            view.setImageAssetDelegate(imageDelegate);
            imageDelegate = null;
        }

        if (enabled != null) {
            // The value of enabled turns merge-path support on or off; it does not enable or
            // disable the view.
            view.enableMergePathsForKitKatAndAbove(enabled.booleanValue());
            enabled = null;
        }

    }

    public void setProgress(Float progress) {
        this.progress = progress;
    }

    /**
     * Primitive arguments are boxed into the nullable fields, so once set the value is never null
     * until applyProps clears it.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setImageAssetName(String imageAssetName) {
        this.imageAssetName = imageAssetName;
    }

    public void setHardwareRender(boolean hardwareRender) {
        this.hardwareRender = hardwareRender;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setAnimation(String name) {
        this.animationName = name;
        animationPending = true;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setImageAssetsFolderName(String folderName) {
        this.imageAssetsFolder = folderName;
    }

    /**
     * Static accessor that the delegate's initializer uses to read the folder of the enclosing
     * props object.
     */
    public static String getImageAssetsFolder(LottieViewProps props) {
        return props.imageAssetsFolder;
    }
}
