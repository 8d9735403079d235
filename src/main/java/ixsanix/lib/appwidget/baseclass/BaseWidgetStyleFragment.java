/*
 * Shows a two-column grid of widget styles under full-width section titles and lets the user
 * apply, download, cancel or delete each style. A subclass supplies the card list and an optional
 * item animator. Each onStart loads that list into the adapter, then registers the fragment with
 * WidgetOnlineManager as a download listener. Each download callback finds the card whose remote
 * style has the reported name and rebinds only its text and progress through a payload. Tap and
 * long-press handlers on each card choose between the VIP unlock callback, starting or cancelling
 * a download, deleting, and the card's own apply listener; onStop unregisters and asks the library
 * to refresh all widgets.
 */
package ixsanix.lib.appwidget.baseclass;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.online.WidgetOnlineManager;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * onCreateView must run before onStart, because setNewData and every download callback go through
 * the adapter created there.
 */
public abstract class BaseWidgetStyleFragment extends Fragment implements WidgetOnlineManager.ThemeDownloadListener{
    public static final String TAG= BaseWidgetStyleFragment.class.getSimpleName();
    public RecyclerViewAdapter adapter;
    public Snackbar snackbar;
    public RecyclerView recyclerView;
    /**
     * Cache for the pin-support query; both flags are static, so the answer is shared by every
     * instance in the process.
     */
    public static boolean isRequestPinAppWidgetSupportedCalculated=false;
    public static boolean isRequestPinAppWidgetSupported=false;

    /**
     * The first call queries AppWidgetManager only on API 26 and later and then marks the value as
     * calculated either way. On API 25 it stays false without a query, and later calls return the
     * cached value.
     */
    public static boolean isRequestPinAppWidgetSupported() {
        if (!isRequestPinAppWidgetSupportedCalculated) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(CowWeatherAppWidgetLib.getApplication());
                isRequestPinAppWidgetSupported = appWidgetManager.isRequestPinAppWidgetSupported();
            }
            isRequestPinAppWidgetSupportedCalculated=true;
        }
        return isRequestPinAppWidgetSupported;
    }

    /**
     * Called on each onStart, and the returned list is used as the adapter's data as is. Its
     * cardType values decide which rows are titles and which are cards, so it must not be null,
     * because getItemCount calls size on it.
     */
    public abstract List<Cards> getCards();

    /**
     * Returning null keeps the RecyclerView's default animator.
     */
    public abstract RecyclerView.ItemAnimator getItemAnimators();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.co_fragment_base_style, container, false);
        recyclerView = view.findViewById(R.id.co_recycler);
        RecyclerView.ItemAnimator itemAnimator=getItemAnimators();
        if (itemAnimator!=null){
            recyclerView.setItemAnimator(itemAnimator);
        }
        // Two columns: the span lookup installed by the adapter makes each title fill a whole row
        // and puts cards two to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RecyclerViewAdapter(getContext());
        // The layout manager is set before this call because setAdapter triggers
        // onAttachedToRecyclerView, which reads it to install the span lookup; with the order
        // swapped it would read null and skip the lookup.
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setTarget(recyclerView);
        return view;
    }

    @Override
    public void onDownloadSuccess(String name, File file) {
        // notifyCards rebinds the matching card and returns it. The snackbar appears only when a
        // card matched and the activity is still alive, and its action applies the style straight
        // away through the card's listener.
        Cards cards= adapter.notifyCards(name);
        if (cards!=null&&getActivity()!=null&&!getActivity().isFinishing()){
            String s=cards.text+" "+getString(R.string.co_download_completed);
            Snackbar snackbar=Snackbar.make(recyclerView,s,Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.co_add_to_apply,new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    cards.onClickListener.onClick(cards.componentName,cards.styleId);
                }
            });
            snackbar.show();
        }
    }

    @Override
    public void onDownloadFailed(String name, Exception e) {
        // Each remaining callback only rebinds the card, because onBindViewHolder reads the state
        // from remoteWidgetStyle and shows the failure, progress, no-room, deleted or cancelled
        // state from that.
        adapter.notifyCards(name);
    }

    @Override
    public void onDownloading(String name, int progress) {
        adapter.notifyCards(name);
    }

    @Override
    public void onDownloadNoRoom(String name) {
        adapter.notifyCards(name);
    }

    @Override
    public void onDeleted(String name) {
        adapter.notifyCards(name);
    }

    @Override
    public void onDownloadCancel(String name) {
        adapter.notifyCards(name);
    }

    @Override
    public void onDownloadRejectBcsBusy(String name) {
        // Finds the card without rebinding it. The snackbar is kept in the field, so repeated
        // rejections reuse one bar, and it is not shown again while it is still visible.
        Cards cards= adapter.findCards(name);
        if (cards!=null&&getActivity()!=null&&!getActivity().isFinishing()){
            String s=getString(R.string.co_please_wait_download);
            if (snackbar ==null){
                snackbar =Snackbar.make(recyclerView,s,Snackbar.LENGTH_LONG);
            }
            if (!snackbar.isShown()){
                snackbar.show();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The data is loaded before registering, so mData is already set when a callback reaches
        // notifyCards or findCards, which both iterate it.
        setNewData();
        WidgetOnlineManager.registerDownloadListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops listening first, then asks the library to update all placed widgets.
        WidgetOnlineManager.unregisterDownloadListener(this);
        CowWeatherAppWidgetLib.notifyAllWidget();
    }

    public void setNewData(){
        adapter.setNewData(getCards());
    }


    /**
     * Binds Cards entries to title or card rows and owns the single long-press popup menu shared
     * by all cards.
     */
    public static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        public Context mContext;
        public List<Cards> mData;
        public RecyclerViewAdapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type comes from cardType, and any value other than TYPE_TITLE gets the card
            // layout.
            if (viewType==Cards.TYPE_TITLE){
                return new TitleVH(LayoutInflater.from(mContext).inflate(R.layout.co_layout_style_title, parent, false));
            }else{
                return new CardVH(LayoutInflater.from(mContext).inflate(R.layout.co_layout_style_card, parent, false));
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            if (layoutManager!=null){
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // A span of 2 makes a title fill the two-column row, and a span of 1 gives
                        // a card half a row.
                        if (getItemViewType(position) == Cards.TYPE_TITLE) {
                            return 2;
                        } else {
                            return 1;
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // An empty payload list makes the three-argument overload do a full bind.
            onBindViewHolder(holder, position, new ArrayList<>(0));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // A non-empty payload means a partial update sent by notifyCards. In that case the
            // image and VIP badge are left as they are, the tick is always refreshed, and the name
            // and progress are redrawn only when the payload includes PAYLOAD_UPDATE_PROGRESS.
            boolean partialUpdate = !payloads.isEmpty();
            if (holder instanceof TitleVH){
                TitleVH titleVH=(TitleVH)holder;
                titleVH.title.setText(mData.get(position).titleSrc);
            }else if (holder instanceof CardVH){
                final CardVH cardVH=(CardVH)holder;
                final Cards cards=mData.get(position);
                // The holder keeps the bound card so its click listeners act on whatever card the
                // recycled view shows now.
                cardVH.cards=cards;
                setVisibility(cardVH.co_iv_tick, cards.selected ? View.VISIBLE : View.GONE);
                if (!partialUpdate){
                    // Without a URL only the local resource is passed; otherwise the thumbnail URL
                    // from WidgetOnlineManager is passed together with that resource.
                    if (TextUtils.isEmpty(cards.imageUrl)){
                        CowWeatherAppWidgetLib.getCowDataStreamCallback().setImageViewUrl(cardVH.image, null, cards.imageSrc);
                    }else {
                        String urlThumb = WidgetOnlineManager.getUrlThumb(cards.imageUrl);
                        CowWeatherAppWidgetLib.getCowDataStreamCallback().setImageViewUrl(cardVH.image, urlThumb, cards.imageSrc);
                    }
                }
                //vip
                if (!partialUpdate) {
                    int vipFlag = CowWeatherAppWidgetLib.getCowDataStreamCallback().getVipLevel();
                    // The badge shows on VIP-only cards while the level is below 1000, and it is
                    // hidden when the card is selected.
                    if (cards.isVipOnly && vipFlag < 1000) {
                        setVisibility(cardVH.co_iv_vip, cards.selected ? View.GONE : View.VISIBLE);
                    } else {
                        setVisibility(cardVH.co_iv_vip, View.GONE);
                    }
                }
                //download
                if (!partialUpdate || payloads.contains(PAYLOAD_UPDATE_PROGRESS)) {
                    if (cardVH.cards.remoteWidgetStyle!=null){
                        String s;
                        // Progress 0 with no running download means not downloaded: the label
                        // shows the size, and a selected card uses the need-update text instead of
                        // its name. For example, size 1536000 gives 1536000/1048576 ≈ 1.46,
                        // formatted as "1.5M".
                        if (cardVH.cards.remoteWidgetStyle.getProgress()==0&&!cardVH.cards.remoteWidgetStyle.isRunning()){
                            if (cards.selected) {
                                s=mContext.getString(R.string.co_need_update)+"("+formatSize(cardVH.cards.remoteWidgetStyle.getSize())+")";
                            } else {
                                s=cards.text+"("+formatSize(cardVH.cards.remoteWidgetStyle.getSize())+")";
                            }
                            setVisibility(cardVH.progressBarLayout, View.GONE);
                        }else if (cardVH.cards.remoteWidgetStyle.getProgress()==100) {
                            s = cards.text;
                            setVisibility(cardVH.progressBarLayout, View.GONE);
                        } else if (cardVH.cards.remoteWidgetStyle.getProgress()==-1){
                            s = mContext.getString(R.string.co_download_failed);
                            setVisibility(cardVH.progressBarLayout, View.GONE);
                        }else if (cardVH.cards.remoteWidgetStyle.getProgress()==-2){
                            s = mContext.getString(R.string.co_storage_insufficient);
                            setVisibility(cardVH.progressBarLayout, View.GONE);
                        }else {
                            s = mContext.getString(R.string.co_downloading)+" "+cardVH.cards.remoteWidgetStyle.getProgress()+"%";
                            setVisibility(cardVH.progressBarLayout, View.VISIBLE);
                            int progress=cardVH.cards.remoteWidgetStyle.getProgress();
                            if (progress<10){
                                progress=10;
                            }
                            // The bar is switched out of indeterminate mode so that the value set
                            // below is drawn.
                            if (cardVH.progressBar.isIndeterminate()){
                                cardVH.progressBar.setIndeterminate(false);
                            }
                            // The animated setProgress overload exists only on API 24 and later.
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                                cardVH.progressBar.setProgress(progress,true);
                            }else {
                                cardVH.progressBar.setProgress(progress);
                            }
                        }
                        cardVH.name.setText(s);
                    }else{
                        // A card with no remote style is local, so it gets no progress bar and
                        // just its name.
                        cardVH.progressBarLayout.setVisibility(View.GONE);
                        cardVH.name.setText(cards.text);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            return mData.get(position).cardType;
        }

        /**
         * Keeps the caller's list reference and redraws every row.
         */
        public void setNewData(List<Cards> data) {
            mData = data;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class TitleVH extends ViewHolder {
            public TextView title;
            public TitleVH(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.co_title);
            }

        }

        /**
         * Card row holder; its click handlers are set once here and read the cards field, which
         * each bind updates.
         */
        public class CardVH extends ViewHolder{
            public View itemView;
            public ImageView image;
            public View co_iv_tick;
            public View co_iv_vip;
            public TextView name;
            public ProgressBar progressBar;
            public View progressBarLayout;
            public Cards cards;

            public CardVH(View itemView) {
                super(itemView);
                this.itemView=itemView;
                image = this.itemView.findViewById(R.id.co_iv_icon);
                name = this.itemView.findViewById(R.id.co_tv_name);
                co_iv_tick = this.itemView.findViewById(R.id.co_iv_tick);
                co_iv_vip=this.itemView.findViewById(R.id.co_iv_vip);
                progressBar = itemView.findViewById(R.id.progressBar);
                progressBarLayout = itemView.findViewById(R.id.progressBarLayout);
                // Does nothing until a card is bound. A level below 1 counts as non-VIP, so a
                // VIP-only card then calls the unlock callback. A remote style that is not at 100
                // starts its download, so the user taps again once it finishes to apply it.
                // Otherwise the card's listener, if any, applies the style.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cards==null){
                            return;
                        }
                        int vipFlag = CowWeatherAppWidgetLib.getCowDataStreamCallback().getVipLevel();
                        if (vipFlag<1){
                            vipFlag=0;
                        }else {
                            vipFlag=1;
                        }
                        if (cards.isVipOnly&&vipFlag==0){
                            CowWeatherAppWidgetLib.getCowDataStreamCallback().onClickUnlockVipWidget();
                            return;
                        }
                        if (cards.remoteWidgetStyle!=null){
                            if (cards.remoteWidgetStyle.getProgress()!=100){
                                cards.remoteWidgetStyle.download();
                                return;
                            }
                        }
                        if (cards.onClickListener!=null) {
                            cards.onClickListener.onClick(cards.componentName,cards.styleId);
                        }
                    }
                });
                // Builds the shared popup on the first long press, anchors it to this card and
                // rebuilds its options each time from the card state. A non-VIP user on a VIP card
                // gets unlock; a local card gets use; a downloaded one gets use and delete;
                // progress 0 or below with no running download (for example -1 after a failure)
                // gets start download; any other state gets cancel.
                this.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (outerAdapter().listPopupWindow==null){
                            initListPopupWindow();
                        }
                        outerAdapter().listPopupWindow.setAnchorView(itemView);
                        popOptions.clear();
                        int vipFlag = CowWeatherAppWidgetLib.getCowDataStreamCallback().getVipLevel();
                        if (vipFlag<1){
                            vipFlag=0;
                        }else {
                            vipFlag=1;
                        }
                        if (cards.isVipOnly&&vipFlag==0){
                            outerAdapter().popOptions.add(outerAdapter().OPTION_START_VIP);
                        }else{
                            if (cards.remoteWidgetStyle==null){
                                outerAdapter().popOptions.add(outerAdapter().OPTION_USE_CURRENT);
                            } else if (cards.remoteWidgetStyle.getProgress()==100) {
                                outerAdapter().popOptions.add(outerAdapter().OPTION_USE_CURRENT);
                                outerAdapter().popOptions.add(outerAdapter().OPTION_DELETE_CURRENT);
                            }else if (cards.remoteWidgetStyle.getProgress()<=0&&!cards.remoteWidgetStyle.isRunning()){
                                outerAdapter().popOptions.add(outerAdapter().OPTION_START_DOWNLOAD);
                            }else {
                                outerAdapter().popOptions.add(outerAdapter().OPTION_CANCEL_DOWNLOAD);
                            }
                        }
                        // The list adapter is refreshed after the options change so the popup
                        // shows the new set.
                        baseAdapter.notifyDataSetChanged();
                        listPopupWindow.show();
                        // Records which card the menu was opened for, so onItemClick acts on it.
                        outerAdapter().popingCard =cards;
                        return true;
                    }
                });
            }

            /**
             * Gives the holder's listeners the enclosing adapter, which owns the shared popup
             * state.
             */
            final RecyclerViewAdapter outerAdapter(){
                return RecyclerViewAdapter.this;
            }
        }

        /**
         * Payload sent by notifyCards; onBindViewHolder checks for it to limit a partial bind to
         * the name and progress.
         */
        public static final String PAYLOAD_UPDATE_PROGRESS="PAYLOAD_UPDATE_PROGRESS";

        public RecyclerView target;

        /**
         * Popup state shared by all cards: one window, its current options, the list adapter over
         * them and the card whose menu is open.
         */
        public ListPopupWindow listPopupWindow;
        public List<PopOption> popOptions;
        public BaseAdapter baseAdapter;
        public Cards popingCard;

        /**
         * getItemId returns these ids, so onItemClick can switch on the id instead of the
         * position, which changes with each option set.
         */
        public static final int ID_OPTION_CANCEL_DOWNLOAD=1;
        public static final int ID_OPTION_START_DOWNLOAD=2;
        public static final int ID_OPTION_START_VIP=3;
        public static final int ID_OPTION_USE_CURRENT=4;
        public static final int ID_OPTION_DELETE_CURRENT=5;

        public PopOption OPTION_CANCEL_DOWNLOAD=new PopOption(ID_OPTION_CANCEL_DOWNLOAD,R.string.co_cancel);
        public PopOption OPTION_START_DOWNLOAD=new PopOption(ID_OPTION_START_DOWNLOAD,R.string.co_widget_download_now);
        public PopOption OPTION_START_VIP=new PopOption(ID_OPTION_START_VIP,R.string.co_widget_update_to_vip);
        public PopOption OPTION_USE_CURRENT=new PopOption(ID_OPTION_USE_CURRENT,R.string.co_add_to_apply);
        public PopOption OPTION_DELETE_CURRENT=new PopOption(ID_OPTION_DELETE_CURRENT,R.string.co_delete);

        public class PopVH{
            public TextView co_pop_title;
        }
        public class PopOption {
            public int id;
            public int textId;
            public PopOption(int id,int textId){
                this.id=id;
                this.textId=textId;
            }
        }

        /**
         * Called lazily on the first long press and creates the window, option list and adapter
         * together, so all three are set from then on.
         */
        private void initListPopupWindow(){
            listPopupWindow=new ListPopupWindow(mContext);
            popOptions=new ArrayList<>();
            baseAdapter =new BaseAdapter(){

                @Override
                public int getCount() {
                    return popOptions.size();
                }

                @Override
                public Object getItem(int position) {
                    return popOptions.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return popOptions.get(position).id;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView==null){
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.co_card_popwindow, parent, false);
                    }
                    PopVH popVH=(PopVH)convertView.getTag();
                    if (popVH==null){
                        popVH=new PopVH();
                        popVH.co_pop_title=convertView.findViewById(R.id.co_pop_title);
                    }
                    popVH.co_pop_title.setText(popOptions.get(position).textId);
                    return convertView;
                }
            };
            listPopupWindow.setAdapter(baseAdapter);
            listPopupWindow.setModal(true);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setAnimationStyle(R.style.pop_animation);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The action runs only while a card is recorded, and the record is cleared
                    // afterwards; the window is dismissed in every case.
                    if (popingCard!=null) {
                        switch ((int)id) {
                            case ID_OPTION_CANCEL_DOWNLOAD:
                                if (popingCard.remoteWidgetStyle!=null){
                                    popingCard.remoteWidgetStyle.cancel();
                                }
                                break;
                            case ID_OPTION_START_DOWNLOAD:
                                // Cancels every download that is running before starting this
                                // card's, so a new download replaces any current ones.
                                Set<WidgetOnlineManager.RemoteWidgetStyle> remotes= WidgetOnlineManager.getDownloadingRemoteWidgetStyleSet();
                                if (remotes!=null) {
                                    for (WidgetOnlineManager.RemoteWidgetStyle remoteWidgetStyle : remotes) {
                                        remoteWidgetStyle.cancel();
                                    }
                                }
                                if (popingCard.remoteWidgetStyle!=null){
                                    popingCard.remoteWidgetStyle.download();
                                }
                                break;
                            case ID_OPTION_START_VIP:
                                CowWeatherAppWidgetLib.getCowDataStreamCallback().onClickUnlockVipWidget();
                                break;
                            case ID_OPTION_USE_CURRENT:
                                popingCard.onClickListener.onClick(popingCard.componentName,popingCard.styleId);
                                break;
                            case ID_OPTION_DELETE_CURRENT:
                                if (popingCard.remoteWidgetStyle!=null){
                                    popingCard.remoteWidgetStyle.delete();
                                }
                                break;
                            default:break;
                        }
                        popingCard =null;
                    }
                    listPopupWindow.dismiss();
                }
            });
        }

        public void setTarget(RecyclerView recyclerView){
            target=recyclerView;
        }

        /**
         * Matches on the remote style name and returns the first match; an empty name, a local
         * card or no match gives null.
         */
        public Cards findCards(String name){
            if (TextUtils.isEmpty(name)){
                return null;
            }
            for (int i=0;i<mData.size();i++){
                Cards cards=mData.get(i);
                if (cards.remoteWidgetStyle!=null&&name.equals(cards.remoteWidgetStyle.getName())){
                    return cards;
                }
            }
            return null;
        }

        /**
         * Same search as findCards, but it also sends a payload change for the first matching row,
         * so only that card's name and progress are redrawn.
         */
        public Cards notifyCards(String name){
            if (TextUtils.isEmpty(name)){
                return null;
            }
            for (int i=0;i<mData.size();i++){
                Cards cards=mData.get(i);
                if (cards.remoteWidgetStyle!=null&&name.equals(cards.remoteWidgetStyle.getName())){
                    notifyItemChanged(i,PAYLOAD_UPDATE_PROGRESS);
                    return cards;
                }
            }
            return null;
        }

        /**
         * Sets the visibility only when it differs from the current value.
         */
        private void setVisibility(View v,int visibility){
            if (v.getVisibility()!=visibility) {
                v.setVisibility(visibility);
            }
        }

        /**
         * Uses 1024-based steps with the pattern "#.0", which keeps one decimal and drops a
         * leading zero. For example, 1536 gives "1.5K", 512 gives "512.0B" and 0 gives ".0B".
         */
        private String formatSize(long size){
            String suffix="B";
            DecimalFormat df=new DecimalFormat("#.0");
            double value=0;
            if (size<1024){
                value=size;
                suffix="B";
            }else if(size<1024*1024){
                value=size/1024.0;
                suffix="K";
            }else if (size<1024*1024*1024){
                value=size/(1024.0*1024.0);
                suffix="M";
            }else{
                value=size/(1024.0*1024.0*1024.0);
                suffix="G";
            }
            return df.format(value)+suffix;
        }

    }

    /**
     * One row of the grid: either a title with titleSrc, or a style card with image, text, VIP and
     * selection flags. cardType defaults to TYPE_TITLE, so style entries must set TYPE_CARD. A
     * null remoteWidgetStyle marks a local style with no download state.
     */
    public static class Cards{
        public String imageUrl;
        public int imageSrc=-1;
        public int styleId;
        public String componentName;
        public int titleSrc;
        public int version=0;
        public String text;
        public boolean selected;
        public boolean isVipOnly=false;
        public int cardType=Cards.TYPE_TITLE;
        public OnClickListener onClickListener;
        public WidgetOnlineManager.RemoteWidgetStyle remoteWidgetStyle;
        public static final int TYPE_TITLE=0;
        public static final int TYPE_CARD=1;

        public Cards(String componentName,int styleId) {
            this.styleId=styleId;
            this.componentName=componentName;
        }

        /**
         * Used to apply a style; it receives the card's componentName and styleId.
         */
        public interface OnClickListener{
            void onClick(String componentName,int styleId);
        }


    }


}
