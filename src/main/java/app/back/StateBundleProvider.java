/*
 * Produces a Bundle when state is saved, with the behavior chosen by a kind code. Kind 0 delegates
 * to the owner's own bundle builder. Other kinds treat the owner as a StateHandle: they first
 * write each tracked flow's current value, then each nested provider's saved bundle, back into the
 * handle's values map. They then turn that map into key-value pairs for a bundle.
 */
package app.back;

import android.os.Bundle;

import bundles.ResultKt;
import app.collections.MapFactory;
import app.core.unit.KeyValuePair;
import state.StateProvider;
import support.StateHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateBundleProvider implements StateProvider {
    public final int kind;
    public final Object owner;

    public StateBundleProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        KeyValuePair[] keyValuePairArr;
        switch (this.kind) {
            case 0:
                return OnBackPressedOwner2.createSavedStateBundle((OnBackPressedOwner2) this.owner);
            default:
                StateHandle stateHandle = (StateHandle) this.owner;
                // Flows and nested providers are written into the values map before the map is
                // read, so the bundle reflects their state at save time.
                Iterator it = ((Map) MapFactory.toMap((LinkedHashMap) stateHandle.flows)).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    stateHandle.set((String) entry.getKey(), ((MutableStateFlow) entry.getValue()).getValue());
                }
                Iterator it2 = ((Map) MapFactory.toMap((LinkedHashMap) stateHandle.providers)).entrySet().iterator();
                while (it2.hasNext()) {
                    // Providers are written after flows, so a key used by both ends up holding the
                    // provider's bundle.
                    Map.Entry entry2 = (Map.Entry) it2.next();
                    stateHandle.set((String) entry2.getKey(), ((StateProvider) entry2.getValue()).saveState());
                }
                LinkedHashMap linkedHashMap = (LinkedHashMap) stateHandle.values;
                // An empty values map yields an empty pair array instead of building a list.
                if (linkedHashMap.isEmpty()) {
                    keyValuePairArr = new KeyValuePair[0];
                } else {
                    ArrayList arrayList = new ArrayList(linkedHashMap.size());
                    for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        arrayList.add(new KeyValuePair((String) entry3.getKey(), entry3.getValue()));
                    }
                    Object[] array = arrayList.toArray(new KeyValuePair[0]);
                    keyValuePairArr = (KeyValuePair[]) array;
                }
                // Pairs keep the map's insertion order; the array is copied once more before being
                // passed on.
                return ResultKt.bundleOf((KeyValuePair[]) Arrays.copyOf(keyValuePairArr, keyValuePairArr.length));
        }
    }
}
