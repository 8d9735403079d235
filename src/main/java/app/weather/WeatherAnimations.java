/*
 * Maps weather codes 1 to 14 to Lottie asset names and loads those assets into a
 * LottieAnimationView. getAnimationFileName gives a single JSON name, and getAnimationAssets gives
 * an images-folder and JSON-path pair. Any other code yields empty strings, which every loader
 * turns into the default drawable. Each loader sets the images folder, the JSON, infinite repeat
 * and hardware rendering, then either plays the animation or freezes it at a fixed progress. A
 * frame-rate watchdog listener is attached at most once per view, guarded by a view tag, and
 * cancels the looping animation after a run of slow frames.
 */
package app.weather;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.fenvaro.weather.R;

/**
 * 天气动画工具类，提供天气代码到动画资源的映射以及加载Lottie动画的方法
 */
public final class WeatherAnimations {

    /**
     * 根据天气代码获取对应的动画文件名
     * @param weatherCode 天气代码
     * @return 对应的动画文件名
     */
    public static String getAnimationFileName(int weatherCode) {
        // Codes outside 1 to 14, including 0 and negative values, fall to the default and return
        // an empty string, which loadAnimation and loadAnimationPlayable treat as "show the
        // default image".
        switch (weatherCode) {
            case 1: // 晴（白天）
                return "ic_weather_code_01_sunny_day.json";
            case 2: // 晴（夜间）
                return "ic_weather_code_02_sunny_night.json";
            case 3: // 小部分多云（白天）
                return "ic_weather_code_03_partly_cloudy_day.json";
            case 4: // 小部分多云（夜间）
                return "ic_weather_code_04_partly_cloudy_night.json";
            case 5: // 阴
                return "ic_weather_code_05_overcast.json";
            case 6: // 雨
                return "ic_weather_code_06_rainy.json";
            case 7: // 雷阵雨
                return "ic_weather_code_07_thundery_rainy.json";
            case 8: // 雪
                return "ic_weather_code_08_snowy.json";
            case 9: // 雷雪
                return "ic_weather_code_09_thundery_snowy.json";
            case 10: // 冰雹
                return "ic_weather_code_10_haily.json";
            case 11: // 雾
                return "ic_weather_code_11_foggy.json";
            case 12: // 热
                return "ic_weather_code_12_hot.json";
            case 13: // 冷
                return "ic_weather_code_13_cold.json";
            case 14: // 大风
                return "ic_weather_code_14_windy.json";
            default:
                return ""; // 默认无动画
        }
    }

    /**
     * 根据天气代码获取对应的动画资源路径
     * @param weatherCode 天气代码
     * @return 对应的动画资源路径字符串数组，索引0为images目录，索引1为动画文件
     */
    public static String[] getAnimationAssets(int weatherCode) {
        // Element 0 suits the assetsDir argument and element 1 the animationFile argument of
        // loadAnimationWithAssets and loadAnimationWithPlayState; an unknown code gives two empty
        // strings, so those loaders fall back to the default drawable.
        switch (weatherCode) {
            case 1: // 晴（白天）
                return new String[]{"ic_weather_code_01_sunny_day/images", "ic_weather_code_01_sunny_day/icon.json"};
            case 2: // 晴（夜间）
                return new String[]{"ic_weather_code_02_sunny_night/images", "ic_weather_code_02_sunny_night/icon.json"};
            case 3: // 小部分多云（白天）
                return new String[]{"ic_weather_code_03_partly_cloudy_day/images", "ic_weather_code_03_partly_cloudy_day/icon.json"};
            case 4: // 小部分多云（夜间）
                return new String[]{"ic_weather_code_04_partly_cloudy_night/images", "ic_weather_code_04_partly_cloudy_night/icon.json"};
            case 5: // 阴
                return new String[]{"ic_weather_code_05_overcast/images", "ic_weather_code_05_overcast/icon.json"};
            case 6: // 雨
                return new String[]{"ic_weather_code_06_rainy/images", "ic_weather_code_06_rainy/icon.json"};
            case 7: // 雷阵雨
                return new String[]{"ic_weather_code_07_thundery_rainy/images", "ic_weather_code_07_thundery_rainy/icon.json"};
            case 8: // 雪
                return new String[]{"ic_weather_code_08_snowy/images", "ic_weather_code_08_snowy/icon.json"};
            case 9: // 雷雪
                return new String[]{"ic_weather_code_09_thundery_snowy/images", "ic_weather_code_09_thundery_snowy/icon.json"};
            case 10: // 冰雹
                return new String[]{"ic_weather_code_10_haily/images", "ic_weather_code_10_haily/icon.json"};
            case 11: // 雾
                return new String[]{"ic_weather_code_11_foggy/images", "ic_weather_code_11_foggy/icon.json"};
            case 12: // 热
                return new String[]{"ic_weather_code_12_hot/images", "ic_weather_code_12_hot/icon.json"};
            case 13: // 冷
                return new String[]{"ic_weather_code_13_cold/images", "ic_weather_code_13_cold/icon.json"};
            case 14: // 大风
                return new String[]{"ic_weather_code_14_windy/images", "ic_weather_code_14_windy/icon.json"};
            default:
                return new String[]{"",""}; // 默认无动画
        }
    }

    /**
     * 加载指定的Lottie动画
     * @param animationView Lottie动画视图
     * @param animationFile 动画文件名
     */
    public static void loadAnimation(LottieAnimationView animationView, String animationFile) {
        // A null or empty file name only swaps in the static drawable; the watchdog and the view
        // tag are left untouched in this branch.
        if (TextUtils.isEmpty(animationFile)) {
            // 如果没有对应的动画，加载默认图片
            animationView.setImageResource(R.drawable.weather_icon_default);
        } else {
            animationView.setImageAssetsFolder("");
            animationView.setAnimation(animationFile);
            animationView.setRepeatCount(ValueAnimator.INFINITE); // 动画循环播放
            // 硬件渲染
            animationView.setRenderMode(RenderMode.HARDWARE);
            animationView.playAnimation();
            
            // 设置更新监听器，每次更新帧时检查是否应该取消动画
            try {
                // 使用标记避免重复添加监听器
                if (animationView.getTag(R.id.animation_listener_tag) == null) {
                    // The tag is set before the listener is added and is never cleared here. So
                    // once any loader in this class has attached a watchdog to a view, every later
                    // call on that view, from any loader, keeps that first listener, together with
                    // its fps threshold and the progress it stops at.
                    animationView.setTag(R.id.animation_listener_tag, "listener");
                    // The watchdog measures wall-clock time between update callbacks.
                    // lastFrameTime starts at 0, so on the first callback the gap is the whole
                    // time since the epoch; clamped to 10000 ms, that is 0.1 fps, so the first
                    // frame always counts as slow.
                    animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // 上一帧时间
                        public long lastFrameTime = 0;
                        // 慢帧计数
                        public int slowFrameCount = 0;

                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            long currentFrameTime = System.currentTimeMillis();
                            long frameDuration = currentFrameTime - lastFrameTime;

                            // Clamping stops a long pause from producing a near-zero fps, but such
                            // a frame still counts as slow.
                            if (frameDuration > 10 * 1000) {
                                // 帧间隔上限为10秒
                                frameDuration = 10 * 1000;
                            }

                            // A zero or negative gap, from two callbacks in the same millisecond
                            // or a clock stepping back, becomes 1 ms, which is 1000 fps and resets
                            // the slow count.
                            if (frameDuration < 1) {
                                // 下限为1毫秒，避免除以零
                                frameDuration = 1;
                            }

                            lastFrameTime = currentFrameTime;

                            // 计算当前速度
                            float currentFps = 1000.0f / frameDuration; // 当前帧率

                            // 阈值判断，持续低帧率的判断
                            if (currentFps < 24) {
                                // Slow frames must arrive back to back, because any frame at 24
                                // fps or above resets the count in the else branch. Example:
                                // frames 50 ms apart give 1000 / 50 = 20 fps, so the 16th such
                                // frame in a row cancels the animation.
                                slowFrameCount++;
                                if (slowFrameCount > 15) {
                                    // 长时间低帧率时停止动画
                                    animationView.setProgress(0.5f);
                                    // Progress is moved to the midpoint before cancelling, so the
                                    // view rests on the middle frame rather than wherever the slow
                                    // frame fell. Resetting lastFrameTime to 0 means that if
                                    // playback starts again, its first callback again counts as
                                    // slow.
                                    animationView.cancelAnimation();
                                    slowFrameCount = 0;
                                    lastFrameTime = 0;
                                }
                            } else {
                                slowFrameCount = 0;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // 防止异常导致应用崩溃
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 使用自定义assets目录加载Lottie动画
     * @param animationView Lottie动画视图
     * @param assetsDir 动画资源所在目录
     * @param animationFile 动画文件名
     */
    public static void loadAnimationWithAssets(LottieAnimationView animationView, String assetsDir, String animationFile) {
        if (TextUtils.isEmpty(animationFile)) {
            // 如果没有对应的动画，加载默认图片
            animationView.setImageResource(R.drawable.weather_icon_default);
        } else {
            // Unlike loadAnimation, images referenced by the JSON are looked up under assetsDir,
            // which pairs with element 0 of getAnimationAssets.
            animationView.setImageAssetsFolder(assetsDir);
            animationView.setAnimation(animationFile);
            animationView.setRepeatCount(ValueAnimator.INFINITE); // 动画循环播放
            // 硬件渲染
            animationView.setRenderMode(RenderMode.HARDWARE);
            animationView.playAnimation();

            // 设置更新监听器，每次更新帧时检查是否应该取消动画
            try {
                // 使用标记避免重复添加监听器
                if (animationView.getTag(R.id.animation_listener_tag) == null) {
                    animationView.setTag(R.id.animation_listener_tag, "listener");
                    // This listener uses the same 24 fps threshold, 16-frame run and 10-second
                    // clamp as the one in loadAnimation, and it differs only in where it leaves
                    // the frame.
                    animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // 上一帧时间
                        public long lastFrameTime = 0;
                        // 慢帧计数
                        public int slowFrameCount = 0;
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            long currentFrameTime = System.currentTimeMillis();
                            long frameDuration = currentFrameTime - lastFrameTime;

                            if (frameDuration > 10 * 1000) {
                                // 帧间隔上限为10秒
                                frameDuration = 10 * 1000;
                            }

                            if (frameDuration < 1) {
                                // 下限为1毫秒，避免除以零
                                frameDuration = 1;
                            }

                            lastFrameTime = currentFrameTime;

                            // 计算当前速度
                            float currentFps = 1000.0f / frameDuration; // 当前帧率

                            // 阈值判断，持续低帧率的判断
                            if (currentFps < 24) {
                                slowFrameCount++;
                                if (slowFrameCount > 15) {
                                    // 长时间低帧率时停止动画
                                    animationView.setProgress(1.0f);
                                    // This variant parks the view on the last frame (progress 1.0)
                                    // before cancelling. That only happens if this listener was
                                    // the first to claim the view's tag.
                                    animationView.cancelAnimation();
                                    slowFrameCount = 0;
                                    lastFrameTime = 0;
                                }
                            } else {
                                slowFrameCount = 0;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // 防止异常导致应用崩溃
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 加载指定的Lottie动画，并可控制播放状态
     * @param animationView Lottie动画视图
     * @param assetsDir 动画资源所在目录
     * @param animationFile 动画文件名
     * @param shouldPlay 是否播放动画，false则固定在中间帧
     */
    public static void loadAnimationWithPlayState(LottieAnimationView animationView, String assetsDir, String animationFile, boolean shouldPlay) {
        if (TextUtils.isEmpty(animationFile)) {
            // 如果没有对应的动画，加载默认图片
            animationView.setImageResource(R.drawable.weather_icon_default);
        } else {
            animationView.setImageAssetsFolder(assetsDir);
            animationView.setAnimation(animationFile);
            animationView.setRepeatCount(ValueAnimator.INFINITE); // 动画循环播放
            // 硬件渲染
            animationView.setRenderMode(RenderMode.HARDWARE);
            
            // With shouldPlay false, the animation is stopped and left on the middle frame, but
            // the watchdog below is still attached, so a later playAnimation on this view is
            // watched too.
            if (shouldPlay) {
                // 需要播放动画
                animationView.playAnimation();
            } else {
                // 不需要播放动画，设置到1/2位置并停止动画
                animationView.cancelAnimation();
                animationView.setProgress(0.5f);
            }

            try {
                // 使用标记避免重复添加监听器
                if (animationView.getTag(R.id.animation_listener_tag) == null) {
                    animationView.setTag(R.id.animation_listener_tag, "listener");
                    // The timing and the slow-frame count follow the loadAnimation listener, with
                    // a 24 fps threshold and a run of more than 15 frames.
                    animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // 上一帧时间
                        public long lastFrameTime = 0;
                        // 慢帧计数
                        public int slowFrameCount = 0;
                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            long currentFrameTime = System.currentTimeMillis();
                            long frameDuration = currentFrameTime - lastFrameTime;

                            if (frameDuration > 10 * 1000) {
                                // 帧间隔上限为10秒
                                frameDuration = 10 * 1000;
                            }

                            if (frameDuration < 1) {
                                // 下限为1毫秒，避免除以零
                                frameDuration = 1;
                            }

                            lastFrameTime = currentFrameTime;

                            // 计算当前速度
                            float currentFps = 1000.0f / frameDuration; // 当前帧率
                            // 阈值判断
                            if (currentFps < 24) {
                                slowFrameCount++;
                                if (slowFrameCount > 15) {
                                    // This watchdog cancels without setting progress, so a
                                    // cancelled animation stays on whatever frame was showing when
                                    // the 16th slow frame arrived.
                                    animationView.cancelAnimation();
                                    slowFrameCount = 0;
                                    lastFrameTime = 0;
                                }
                            } else {
                                slowFrameCount = 0;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // 防止异常导致应用崩溃
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载指定的Lottie动画，并可控制播放状态
     * @param animationView Lottie动画视图
     * @param animationFile 动画文件名
     * @param shouldPlay 是否播放动画，false则停在0.55进度处
     */
    public static void loadAnimationPlayable(LottieAnimationView animationView, String animationFile, boolean shouldPlay) {
        if (TextUtils.isEmpty(animationFile)) {
            // 如果没有对应的动画，加载默认图片
            animationView.setImageResource(R.drawable.weather_icon_default);
        } else {
            animationView.setImageAssetsFolder("");
            animationView.setAnimation(animationFile);
            animationView.setRepeatCount(ValueAnimator.INFINITE); // 动画循环播放
            // 硬件渲染
            animationView.setRenderMode(RenderMode.HARDWARE);

            // Only the playing branch attaches a watchdog. A paused load leaves the view without
            // one, unless an earlier call on the same view already claimed the tag.
            if (shouldPlay) {
                // 需要播放动画
                animationView.playAnimation();

                // 设置更新监听器，每次更新帧时检查是否应该取消动画
                // 使用标记避免重复添加监听器
                if (animationView.getTag(R.id.animation_listener_tag) == null) {
                    animationView.setTag(R.id.animation_listener_tag, "listener");
                    // This is the only listener here whose setup is outside a try block, so an
                    // exception while adding it reaches the caller.
                    animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // 上一帧时间
                        public long lastFrameTime = 0;
                        // 慢帧计数
                        public int slowFrameCount = 0;

                        @Override
                        public final void onAnimationUpdate(ValueAnimator animation) {
                            long currentFrameTime = System.currentTimeMillis();
                            long frameDuration = currentFrameTime - lastFrameTime;

                            if (frameDuration > 10 * 1000) {
                                // 帧间隔上限为10秒
                                frameDuration = 10 * 1000;
                            }

                            if (frameDuration < 1) {
                                // 下限为1毫秒，避免除以零
                                frameDuration = 1;
                            }

                            lastFrameTime = currentFrameTime;

                            // 计算当前速度
                            float currentFps = 1000.0f / frameDuration; // 当前帧率

                            // 阈值判断，持续低帧率的判断
                            if (currentFps < 60) {
                                // This variant treats anything below 60 fps as slow, which means
                                // any gap over about 16.7 ms. For example, 17 ms frames give about
                                // 58.8 fps and count as slow, while 16 ms frames give 62.5 fps and
                                // reset the count.
                                slowFrameCount++;
                                if (slowFrameCount > 15) {
                                    // 长时间低帧率时停止动画
                                    animationView.setProgress(0.5f);
                                    animationView.cancelAnimation();
                                    slowFrameCount = 0;
                                    lastFrameTime = 0;
                                }
                            } else {
                                slowFrameCount = 0;
                            }
                        }
                    });
                }
            } else {
                // 不需要播放动画，设置到0.55位置并停止动画
                animationView.cancelAnimation();
                // Paused loads stop at progress 0.55, a slightly later frame than the 0.5 used by
                // loadAnimationWithPlayState.
                animationView.setProgress(0.55f);
            }
        }
    }
}
