/*
 * Contract for registering items, listing them and setting a list of names.
 */
package storage;

import java.util.List;

public interface ItemStore {

    void register(Item item);

    List<Item> getItems();

    void setNames(List<String> names);
}
