/*
 * Each invokeSuspend stores the incoming result, sets the sign bit of label and calls
 * HomePageViewModel.iterateMap with owner and itself, returning its result; iterator, keys, map
 * and index are held for iterateMap.
 */
package view;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapIterationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator iterator;
    public Set keys;
    public Map map;
    public int index;
    public int label;
    public Object result;
    public final HomePageViewModel owner;

    public MapIterationContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return HomePageViewModel.iterateMap(owner, this);
    }
}
