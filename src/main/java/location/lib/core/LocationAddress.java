package location.lib.core;

import android.location.Address;
import android.location.Location;

/** A located place: the fix, the geocoder's address for it (null when none is known) and its city name. */
public class LocationAddress {
    private final Location location;
    private final Address address;

    public LocationAddress(Location location, Address address) {
        this.location = location;
        this.address = address;
    }

    public Location getLocation() {
        return location;
    }

    public Address getAddress() {
        return address;
    }

    /** The locality, else the sub-admin or admin area; empty when the address is unknown. */
    public String getCityName() {
        if (address == null) {
            return "";
        }
        if (address.getLocality() != null) {
            return address.getLocality();
        }
        if (address.getSubAdminArea() != null) {
            return address.getSubAdminArea();
        }
        return address.getAdminArea() == null ? "" : address.getAdminArea();
    }
}
