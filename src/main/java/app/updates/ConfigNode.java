/*
 * A tree node keyed by name, holding a list of CityItem handlers. Its depth is one greater than
 * its parent's.
 */
package app.updates;

import model.CityItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConfigNode {
    public final ArrayList<CityItem> handlers = new ArrayList<>();
    public final ArrayList<ConfigNode> children = new ArrayList<>();
    public final int depth;
    public final String name;

    public ConfigNode(String name, int depth) {
        this.name = name;
        this.depth = depth;
    }

    /**
     * Searches the children by name and returns the first match. A miss appends a new child, so
     * repeated calls with one name reuse the same node.
     */
    public final ConfigNode getOrAddChild(String childName) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ConfigNode configNode = (ConfigNode) it.next();
            if (configNode.name.equals(childName)) {
                return configNode;
            }
        }
        ConfigNode created = new ConfigNode(childName, this.depth + 1);
        this.children.add(created);
        return created;
    }
}
