/*
 * Holds one process-wide LiveData that DailyDetailFragment sets to true when its first type-5 row
 * is hidden.
 */
package app.daily;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class VisibilityViewModel extends ViewModel {
    public static final MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();
}
