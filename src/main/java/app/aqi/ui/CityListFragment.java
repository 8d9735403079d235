/*
 * Lists the repository's cities in a vertical RecyclerView through an AqiAdapter, and pops itself
 * from the parent back stack when there are none. Between onAttach and onDestroy the cityListener
 * redraws the row of a city whose offset changed. Each onResume gives the root view focus and
 * installs FragmentKeyListener, which handles the back key for this list.
 */
package app.aqi.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.ui.swatch.AqiAdapter;
import model.LocationInfo;
import app.repository.AirQualityRepository;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

public class CityListFragment extends Fragment {
    public RecyclerView cityRecycler;
    /**
     * Created in onCreateView; the listener checks for null because it is registered earlier, in
     * onAttach.
     */
    public AqiAdapter adapter;

    public final Listener cityListener = new Listener() {
        @Override
        public final void onOffsetChanged(int cityId) {
            // Passes the index of the first item with the given id to adapter.notifyItemChanged. No adapter or no
            // match does nothing, and with duplicate ids only the first is used.
            AqiAdapter adapter = CityListFragment.this.adapter;
            if (adapter != null) {
                int i = 0;
                while (true) {
                    ArrayList list = adapter.items;
                    if (i < list.size()) {
                        LocationInfo info = (LocationInfo) list.get(i);
                        if (info.id != cityId) {
                            i++;
                        } else {
                            adapter.notifyItemChanged(i);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    };

    public CityListFragment() {
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ListenerRegistry.addListener(cityListener);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.aqi_fragment_city_list, container, false);
        cityRecycler = (RecyclerView) view.findViewById(R.id.aqi_city_recycler);
        // Orientation 1 is vertical, not reversed.
        cityRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        // The adapter is set before the list is checked, so the recycler has one even when the
        // fragment pops itself.
        adapter = new AqiAdapter(new CityListCallbacks(this));
        cityRecycler.setAdapter(adapter);
        List<LocationInfo> citiesList = AirQualityRepository.instance.getCitiesList();
        // A null or empty list pops the parent's back stack, which runs asynchronously, so the
        // empty view is still returned.
        if (citiesList == null || citiesList.size() == 0) {
            Log.d("BaseAqiCitiesFragment", "citiesList is null");
            FragmentManager fragmentManager = getParentFragmentManager();
            fragmentManager.popBackStack();
        } else {
            AqiAdapter adapter = this.adapter;
            // The adapter keeps its own list object, cleared and refilled; later changes to the
            // repository's list do not reach it.
            ArrayList<LocationInfo> list = adapter.items;
            list.clear();
            list.addAll(citiesList);
            adapter.notifyDataSetChanged();

            Bundle args = getArguments();
            // Dark text is applied only when the argument is present and true, and a second full
            // refresh redraws the rows with it.
            if (args != null && args.getBoolean("IS_DARK_THEME", false)) {
                AqiAdapter adapter2 = this.adapter;
                adapter2.darkText = true;
                adapter2.notifyDataSetChanged();
            }
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ListenerRegistry.removeListener(cityListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        View view = getView();
        // The key listener only hears keys while the root view holds focus, so focus is requested
        // again on every resume.
        if (view != null) {

            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new FragmentKeyListener(this));
        }
    }

}
