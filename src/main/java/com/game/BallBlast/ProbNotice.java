/*
 * Puts a draggable floating icon over an activity's window; the icon opens and closes a scrollable
 * text box beside it. Views are built once, on the first show, inside a full-screen container
 * added to the decor view. show and hide post the add and the remove through decorView.post, so
 * these run in call order on the UI thread. Small touch motions count as clicks, while larger ones
 * drag the icon within the screen and snap it to the nearer side on release. A click toggles the
 * box with a 200 ms fade on the icon's open side.
 */
package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.tcxzw.nearme.gamecenter.StringFog;

public class ProbNotice {
    private final Activity context;
    /**
     * Null until the first show, which also builds every view.
     */
    private ViewGroup decorView;

    private FrameLayout container;
    private ImageView iconView;
    private ScrollView scrollView;
    private TextView infoView;

    /**
     * Initial text from the constructor; show replaces it only with non-empty text.
     */
    private String infoText;

    // 初始化
    public ProbNotice(Activity activity) {
        this(activity, "");
    }

    public ProbNotice(Activity activity, String infoText) {
        this.context = activity;
        this.infoText = infoText;
    }

    /**
     * Rounds to the nearest pixel: 58 dp at density 2.75 is 159.5, plus 0.5 gives 160.
     */
    private int dp2px(int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Reads Resources.getSystem() metrics, not the activity's resources.
     */
    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // 显示浮标
    public void show() {
        show(null);
    }

    /**
     * A null or empty argument keeps the current text; show() passes null.
     */
    public void show(String infoText) {
        if (decorView == null){
            decorView = (ViewGroup) context.getWindow().getDecorView();
            // 创建 UI 元素：Container -> IconView + ScrollView(Box)
            setupViews();
        }
        // 更新公告内容
        if (infoText != null && !infoText.isEmpty()) {
            this.infoText = infoText;
            infoView.setText(infoText);
        }
        // 是否已添加在投递的任务里判断，之前投递的移除任务先执行
        decorView.post(() -> addContainerToDecor());
    }

    /**
     * Does nothing before the first show. The removal is posted without waiting for the box's
     * fade, so the container can leave the window before the 200 ms fade ends.
     */
    public void hide() {
        if (container == null) return;
        if (scrollView.getVisibility()==View.VISIBLE){
            scrollView.animate()
                    .alpha(0)
                    .setDuration(200)
                    .withEndAction(()->hideScrollViewNow())
                    .start();
        }
        decorView.post(() -> removeContainerFromDecor());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDragLogic() {
        // Every handled event is consumed, so the click listener fires only through performClick
        // on ACTION_UP.
        iconView.setOnTouchListener(new View.OnTouchListener() {
            // Captured at ACTION_DOWN; each move is measured from these values, not from the
            // previous move.
            float downX, downY;
            int origX, origY;
            boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = params.leftMargin;
                        origY = params.topMargin;
                        isDragging = false;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Dragging is blocked while the box is open, so the box stays placed
                        // against the icon.
                        if (scrollView.getVisibility() == View.VISIBLE) return true;
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);

                        // Motion above 5 pixels on either axis makes the gesture a drag, and it
                        // stays a drag even if the finger comes back.
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }

                        if (isDragging) {
                            // 限制在屏幕范围内
                            int maxX = getScreenWidth() - v.getWidth();
                            int maxY = getScreenHeight() - v.getHeight();

                            int newL = origX + dx;
                            int newT = origY + dy;

                            // Clamp
                            newL = Math.max(0, Math.min(newL, maxX));
                            newT = Math.max(0, Math.min(newT, maxY));

                            params.leftMargin = newL;
                            params.topMargin = newT;
                            v.setLayoutParams(params);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        if (!isDragging){
                            // 认为是点击
                            iconView.performClick();
                        }else{
                            // 松手：强制吸附边缘
                            int curLeft = params.leftMargin;
                            // 如果中心点在屏幕左半边，吸左，否则吸右
                            if ((curLeft + v.getWidth() / 2) < (getScreenWidth() / 2)) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = getScreenWidth() - v.getWidth();
                            }
                            v.setLayoutParams(params);
                            iconView.bringToFront();
                        }

                        return true;
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false;
            }
        });
    }

    private void setupViews() {
        // 1. 容器：全屏透明
        container = new FrameLayout(context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);

        // 2. IconView：默认停靠在左侧 (70% 高度)
        iconView = new ImageView(context);
        // getIdentifier returns 0 when the named drawable is absent, which selects the system
        // fallback image.
        int resId = context.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
        if (resId > 0) iconView.setImageResource(resId);
        else iconView.setImageResource(android.R.drawable.ic_menu_report_image);

        int size = dp2px(58);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size);
        iconParams.leftMargin = 0; // 初始靠左
        // On a 2400-pixel-tall display the icon starts 1680 pixels down.
        iconParams.topMargin = (int) (getScreenHeight() * 0.7);
        iconView.setLayoutParams(iconParams);

        container.addView(iconView);

        // 3. ScrollView (Box)
        scrollView = new ScrollView(context);
        FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scrollView.setLayoutParams(scrollParams);

        infoView = new TextView(context);
        // Alpha 0xCC is 204 of 255, about 80% opaque.
        infoView.setBackgroundColor(0xCCFFFFFF); // 默认半透明白
        infoView.setTextColor(0xFF000000);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);

        scrollView.addView(infoView);
        scrollView.setVisibility(View.GONE); // 初始隐藏
        container.addView(scrollView);
        // 事件
        iconView.setOnClickListener(v -> onIconClicked(v));
        // 纯拖拽组件逻辑
        setupDragLogic();

        // 不裁剪子视图
        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    /**
     * Recomputes the box position on every click, also when closing.
     */
    private void toggleInfoBox() {
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();

        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 设置公告框
        // 拿到内容实际宽度
        infoView.measure(0, 0);
        int w = infoView.getMeasuredWidth();
        // On a 1080-pixel screen the cap is 756, so text measuring 1200 is limited to 756 and
        // wraps.
        boxParams.width = Math.min(w, (int) (getScreenWidth() * 0.7)); // 最多占70%宽
        boxParams.topMargin = iconParams.topMargin; // 头对齐
        // 判断图标位置
        if ((iconParams.leftMargin + iconView.getWidth() / 2) < (getScreenWidth() / 2)) {
            // 图标在左 -> 弹框在右侧
            boxParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
        } else {
            // 图标在右 -> 弹框在左侧
            boxParams.leftMargin = iconParams.leftMargin - boxParams.width;
        }
        scrollView.setLayoutParams(boxParams);

        // Closing fades to 0 and only then sets GONE. Opening starts from alpha 0 so the fade-in
        // is visible.
        if (scrollView.getVisibility()==View.VISIBLE){
            scrollView.animate()
                    .alpha(0)
                    .setDuration(200)
                    .withEndAction(()->hideScrollViewOnToggleNow())
                    .start();
        }else{
            scrollView.setAlpha(0);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate()
                    .alpha(1)
                    .setDuration(200)
                    .start();
        }
    }

    private void removeContainerFromDecor() {
        decorView.removeView(container);
    }

    private void addContainerToDecor() {
        // 添加到 Activity
        if (container.getParent() != null) return;
        decorView.addView(container);
        container.bringToFront();
        iconView.bringToFront();
    }

    private void hideScrollViewNow() {
        scrollView.setVisibility(View.GONE);
    }

    private void hideScrollViewOnToggleNow() {
        scrollView.setVisibility(View.GONE);
    }

    private void onIconClicked(View v) {
        toggleInfoBox();
    }
}
