/*
 * Continuation frame for HomePageViewModel.iterateChats that keeps an iteration in progress across
 * suspensions. It holds a set, the LinkedHashSet being collected, the iterator and the current
 * ChatList. On resumption it stores the result, sets the label's highest bit and re-enters
 * iterateChats.
 */
package view;

import dataModel.ChatList;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ChatIterationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Set set2;
    public LinkedHashSet collected;
    public Iterator iterator;
    public ChatList chatDao;
    public Object result;
    public final HomePageViewModel owner;

    public ChatIterationContinuation(HomePageViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return HomePageViewModel.iterateChats(owner, this);
    }
}
