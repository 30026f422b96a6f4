/*
 * Copies the given map into a HashMap and wraps it read-only, so later changes to the source map
 * don't show here.
 */
package core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The tags attached to an image, by key; a copy of the map given.
 */
public final class TagBundle {
    public final Map<String, Object> tags;

    public TagBundle(Map<String, ?> tags) {
        this.tags = Collections.unmodifiableMap(new HashMap<>(tags));
    }
}
