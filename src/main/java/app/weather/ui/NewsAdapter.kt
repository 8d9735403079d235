/*
 * Lists news items in which null entries mark ad slots. Each position is its own view type, so
 * onCreateViewHolder reads newsItems at that index to choose between an ad row and a news row. Ad
 * rows start loading a native ad when the holder is constructed and record their frame in
 * adHolders. News rows load an image and an icon through Glide, fill their text and set a click
 * listener. getItemCount returns the whole list when showAll is set, as init does, and at most
 * three entries otherwise.
 */
package app.weather.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsItem
import app.settings.CallbackAdapter
import app.weather.forecast.ActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.fenvaro.weather.base.ApplicationWeatherBase
import com.fenvaro.weather.base.databinding.LayoutMainHolderNewsItemBinding
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase
import java.util.ArrayList

/**
 * activity may be null; inflation then uses the parent's context and no Glide loads are made.
 */
class NewsAdapter(val activity: ActivityMsnNewsBase<*>?) :
    RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {

    val maxItems = 10
    val minItems = 5
    var showAll = false
    /**
     * Lazy, so LayoutInflater.from(activity) is evaluated only on first use, and
     * onCreateViewHolder uses it only when activity is non-null.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(activity) }
    /**
     * Each ad holder adds its ad frame here when it is constructed.
     */
    val adHolders = ArrayList<FrameLayout>()

    // A null entry stands for an ad slot
    val newsItems: ArrayList<NewsItem?> = ArrayList()

    init {
        showAll = true
    }

    /**
     * isAd is fixed at creation and decides, for the holder's whole life, whether it binds as an
     * ad row.
     */
    inner class NewsViewHolder(view: View, val isAd: Boolean) : RecyclerView.ViewHolder(view) {
        val binding: LayoutMainHolderNewsItemBinding = LayoutMainHolderNewsItemBinding.bind(view)

        init {
            // Stops the item's LayoutTransition from animating parent layouts when
            // onBindViewHolder switches child visibility.
            binding.itemRoot.layoutTransition.setAnimateParentHierarchy(false)
            if (isAd) {
                val adsHelper = AdsHelper.getInstance(ApplicationWeatherBase.getInstance())
                // The native ad starts loading in the constructor, before the holder is bound.
                AdsHelper.loadNativeAd(adsHelper, view.context, binding.itemAd, "", 32)
                adHolders.add(binding.itemAd)
            }
        }
    }

    /**
     * With 8 items this returns 8 when showAll is true and 3 when false; with 2 items it returns 2
     * either way.
     */
    override fun getItemCount() =
        if (showAll) newsItems.size
        else Math.min(newsItems.size, 3)

    /**
     * Every position is its own view type, so holders are never shared across positions and the
     * view type can be used as an index into newsItems.
     */
    override fun getItemViewType(position: Int) = position

    /**
     * Clears the Glide request on itemImage when a row is recycled, so a late load cannot land in
     * a reused view.
     */
    override fun onViewRecycled(holder: NewsViewHolder) {
        activity?.also {
            Glide.with(it)
                .clear(holder.binding.itemImage)
        }
    }

    /**
     * Ad rows hide every news view and show the ad frame, and news rows do the reverse. A null
     * item at a non-ad position, or a position past the list, binds nothing.
     */
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.apply {
            when {
                isAd -> {
                    binding.itemText.visibility = View.GONE
                    binding.itemTitle.visibility = View.GONE
                    binding.itemSource.visibility = View.GONE
                    binding.itemIcon.visibility = View.GONE
                    binding.itemImage.visibility = View.GONE
                    binding.itemAd.visibility = View.VISIBLE
                }
                newsItems != null && position < newsItems.size -> {
                    val item: NewsItem? = newsItems.get(position)
                    if (item != null) {
                        binding.itemText.visibility = View.VISIBLE
                        binding.itemTitle.visibility = View.VISIBLE
                        binding.itemSource.visibility = View.VISIBLE
                        binding.itemIcon.visibility = View.VISIBLE
                        binding.itemImage.visibility = View.VISIBLE
                        binding.itemAd.visibility = View.GONE
                        activity?.also {
                            // A placeholder shows while loading and an error drawable shows on
                            // failure.
                            val request = Glide.with(it)
                                .load(item.imageUrl)
                                .placeholder(R.drawable.news_image_placeholder)
                                .error(R.drawable.news_image_error)
                                .transition(DrawableTransitionOptions().transition(CallbackAdapter(0)))
                            // The image is center-cropped and then center-inside transformed, and
                            // DiskCacheStrategy.ALL caches both the source and the transformed
                            // result on disk.
                            request
                                .apply(
                                    RequestOptions().transform(
                                        MultiTransformation(CenterCrop(), CenterInside())
                                    )
                                )
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.itemImage)

                            // The icon gets the same placeholder but no error drawable, so a
                            // failed load leaves the placeholder in place.
                            Glide.with(it).load(item.iconUrl).placeholder(R.drawable.news_image_placeholder)
                                .transition(DrawableTransitionOptions().transition(CallbackAdapter(0)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.itemIcon)
                        }

                        binding.itemSource.setText(item.source)
                        binding.itemTitle.text = item.title
                        binding.itemText.text = item.content
                        // The click listener receives the holder, the item and 1.
                        binding.itemRoot.setOnClickListener(ActionClickListener(holder, item, 1))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): NewsViewHolder {
        // The ad flag is read from newsItems at the view type, which is the position, and a view
        // type past the list end throws IndexOutOfBoundsException.
        return NewsViewHolder(
            (if (activity != null) inflater else LayoutInflater.from(group.context))
                .inflate(R.layout.layout_main_holder_news_item, group, false),
            newsItems[viewType] == null
        )

    }
}
