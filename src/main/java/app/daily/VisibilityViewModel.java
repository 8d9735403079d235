package app.daily;

import androidx.lifecycle.U_2;
import androidx.lifecycle.w_2;

public class VisibilityViewModel extends U_2 {
    /**
     * Static field, so every instance and screen shares one value.
     */
    public static final w_2<Boolean> visibleLiveData = new w_2<>();
}
