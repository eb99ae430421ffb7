/*
 * Continuation frame for HomePageViewModel.processMap that holds a map, several loop objects and a
 * flag across suspensions. Unlike the other frames, it stores the resumption result in diffUtil.
 * It then sets the label's highest bit and re-enters processMap with false and itself.
 */
package view;

import java.util.Map;

public final class MapProcessingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object pending;
    public Object diffUtil;
    public int label;
    public boolean channelId;
    public Map typingLabel;
    public Object keyobject;
    public Object itemobject;
    public Object valueobject;
    public final HomePageViewModel owner;

    public MapProcessingContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        diffUtil = result;
        label |= Integer.MIN_VALUE;
        return HomePageViewModel.processMap(owner, false, this);
    }
}
