/*
 * Wraps the views of the always-ready dialog layout: a close button and a title, plus three
 * parallel item groups named coast, sunscreen and umbrella. Each group has MarqueeText content and
 * value views, an image and a RelativeLayout. inflate creates the layout and passes its root to
 * bind. bind performs sixteen child lookups in alphabetical order of their ids and takes one more
 * view, readyView, straight from the root. It builds the object only when every lookup succeeds
 * and otherwise throws, naming the first missing id.
 */
package com.fenvaro.weather.base.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.view.widget.MarqueeText;

public final class DialogAlwaysReadyBinding implements ViewBinding {
    /**
     * Same object as readyView; private and exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    /**
     * Each of the three groups follows one naming scheme: item<Group>Content, item<Group>Image and
     * item<Group>Value, plus a viewReady<Group> RelativeLayout.
     */
    @NonNull
    public final MarqueeText itemCoastContent;

    @NonNull
    public final AppCompatImageView itemCoastImage;

    @NonNull
    public final MarqueeText itemCoastValue;

    @NonNull
    public final MarqueeText itemSunscreenContent;

    @NonNull
    public final AppCompatImageView itemSunscreenImage;

    @NonNull
    public final MarqueeText itemSunscreenValue;

    @NonNull
    public final AppCompatTextView itemTitle;

    @NonNull
    public final MarqueeText itemUmbrellaContent;

    @NonNull
    public final AppCompatImageView itemUmbrellaImage;

    @NonNull
    public final MarqueeText itemUmbrellaValue;

    @NonNull
    public final LinearLayout readyLinear;

    /**
     * Not looked up by id: bind sets it to the root view itself, so readyView and getRoot() return
     * the same FrameLayout.
     */
    @NonNull
    public final FrameLayout readyView;

    @NonNull
    public final RelativeLayout viewReadyCoast;

    @NonNull
    public final RelativeLayout viewReadySunscreen;

    @NonNull
    public final LinearLayout viewReadyTitle;

    @NonNull
    public final RelativeLayout viewReadyUmbrella;

    /**
     * Private; reached only from bind after every lookup has returned a non-null view.
     */
    private DialogAlwaysReadyBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull MarqueeText itemCoastContent,
            @NonNull AppCompatImageView itemCoastImage, @NonNull MarqueeText itemCoastValue,
            @NonNull MarqueeText itemSunscreenContent,
            @NonNull AppCompatImageView itemSunscreenImage,
            @NonNull MarqueeText itemSunscreenValue, @NonNull AppCompatTextView itemTitle,
            @NonNull MarqueeText itemUmbrellaContent,
            @NonNull AppCompatImageView itemUmbrellaImage,
            @NonNull MarqueeText itemUmbrellaValue, @NonNull LinearLayout readyLinear,
            @NonNull FrameLayout readyView, @NonNull RelativeLayout viewReadyCoast,
            @NonNull RelativeLayout viewReadySunscreen, @NonNull LinearLayout viewReadyTitle,
            @NonNull RelativeLayout viewReadyUmbrella) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.itemCoastContent = itemCoastContent;
        this.itemCoastImage = itemCoastImage;
        this.itemCoastValue = itemCoastValue;
        this.itemSunscreenContent = itemSunscreenContent;
        this.itemSunscreenImage = itemSunscreenImage;
        this.itemSunscreenValue = itemSunscreenValue;
        this.itemTitle = itemTitle;
        this.itemUmbrellaContent = itemUmbrellaContent;
        this.itemUmbrellaImage = itemUmbrellaImage;
        this.itemUmbrellaValue = itemUmbrellaValue;
        this.readyLinear = readyLinear;
        this.readyView = readyView;
        this.viewReadyCoast = viewReadyCoast;
        this.viewReadySunscreen = viewReadySunscreen;
        this.viewReadyTitle = viewReadyTitle;
        this.viewReadyUmbrella = viewReadyUmbrella;
    }

    @NonNull
    public static DialogAlwaysReadyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and attaches nothing, so the caller places getRoot() in a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlwaysReadyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so inflate returns the dialog root rather than the parent.
        // The parent only supplies layout params, and attaching is done on the next lines when
        // asked.
        View root = inflater.inflate(R.layout.dialog_always_ready, parent, false);
        // attachToParent true with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlwaysReadyBinding bind(@NonNull View rootView) {
        // Looks up each required child view; on a miss, the last id tried is reported.
        int id;
        // Every break leaves this labeled block with id still set to the lookup that failed,
        // skipping the constructor. Example: if all views through item_title exist but
        // item_umbrella_content is missing, the message names item_umbrella_content, and
        // item_umbrella_image and every later id are never looked up.
        missingId: {
            id = R.id.btn_close;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.item_coast_content;
            MarqueeText itemCoastContent = ViewBindings.findChildViewById(rootView, id);
            if (itemCoastContent == null) {
                break missingId;
            }

            id = R.id.item_coast_image;
            AppCompatImageView itemCoastImage = ViewBindings.findChildViewById(rootView, id);
            if (itemCoastImage == null) {
                break missingId;
            }

            id = R.id.item_coast_value;
            MarqueeText itemCoastValue = ViewBindings.findChildViewById(rootView, id);
            if (itemCoastValue == null) {
                break missingId;
            }

            id = R.id.item_sunscreen_content;
            MarqueeText itemSunscreenContent = ViewBindings.findChildViewById(rootView, id);
            if (itemSunscreenContent == null) {
                break missingId;
            }

            id = R.id.item_sunscreen_image;
            AppCompatImageView itemSunscreenImage = ViewBindings.findChildViewById(rootView, id);
            if (itemSunscreenImage == null) {
                break missingId;
            }

            id = R.id.item_sunscreen_value;
            MarqueeText itemSunscreenValue = ViewBindings.findChildViewById(rootView, id);
            if (itemSunscreenValue == null) {
                break missingId;
            }

            id = R.id.item_title;
            AppCompatTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.item_umbrella_content;
            MarqueeText itemUmbrellaContent = ViewBindings.findChildViewById(rootView, id);
            if (itemUmbrellaContent == null) {
                break missingId;
            }

            id = R.id.item_umbrella_image;
            AppCompatImageView itemUmbrellaImage = ViewBindings.findChildViewById(rootView, id);
            if (itemUmbrellaImage == null) {
                break missingId;
            }

            id = R.id.item_umbrella_value;
            MarqueeText itemUmbrellaValue = ViewBindings.findChildViewById(rootView, id);
            if (itemUmbrellaValue == null) {
                break missingId;
            }

            id = R.id.ready_linear;
            LinearLayout readyLinear = ViewBindings.findChildViewById(rootView, id);
            if (readyLinear == null) {
                break missingId;
            }

            // No lookup and no break here, so this step can never report a missing view. If the
            // root is not a FrameLayout, the cast throws ClassCastException after the first twelve
            // lookups succeeded and before the last four run.
            FrameLayout readyView = (FrameLayout) rootView;

            id = R.id.view_ready_coast;
            RelativeLayout viewReadyCoast = ViewBindings.findChildViewById(rootView, id);
            if (viewReadyCoast == null) {
                break missingId;
            }

            id = R.id.view_ready_sunscreen;
            RelativeLayout viewReadySunscreen = ViewBindings.findChildViewById(rootView, id);
            if (viewReadySunscreen == null) {
                break missingId;
            }

            id = R.id.view_ready_title;
            LinearLayout viewReadyTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewReadyTitle == null) {
                break missingId;
            }

            id = R.id.view_ready_umbrella;
            RelativeLayout viewReadyUmbrella = ViewBindings.findChildViewById(rootView, id);
            if (viewReadyUmbrella == null) {
                break missingId;
            }

            // Casts the same root again, so the rootView field and readyView hold one object.
            return new DialogAlwaysReadyBinding((FrameLayout) rootView, btnClose, itemCoastContent,
                    itemCoastImage, itemCoastValue, itemSunscreenContent, itemSunscreenImage,
                    itemSunscreenValue, itemTitle, itemUmbrellaContent, itemUmbrellaImage,
                    itemUmbrellaValue, readyLinear, readyView, viewReadyCoast, viewReadySunscreen,
                    viewReadyTitle, viewReadyUmbrella);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message is the fixed prefix followed by the full resource name that
        // getResourceName returns for id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
