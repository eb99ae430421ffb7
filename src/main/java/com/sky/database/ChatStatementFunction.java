/*
 * Adapts a seventeen-argument row callback into one of two chat-list row mappers, chosen by the
 * case number given at construction: 0 maps chats with their last message, and any other value
 * maps the archived ones.
 */
package com.sky.database;

import app.func.AppUpdateAction;

public final class ChatStatementFunction implements AppUpdateAction {
    public final int caseIndex;

    public ChatStatementFunction(int i) {
        this.caseIndex = i;
    }

    @Override // app.func.AppUpdateAction
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17) {
        int i = this.caseIndex;
        // Arguments are cast by position: the first six and the last seven to String, the four in
        // between to Long. A value of another type fails with ClassCastException before either
        // mapper runs, while null passes through every cast.
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = (String) obj3;
        String str4 = (String) obj4;
        String str5 = (String) obj5;
        String str6 = (String) obj6;
        switch (i) {
            case 0:
                return ChatTableQueries.mapChatsWithLastMessage(str, str2, str3, str4, str5, str6, (Long) obj7, (Long) obj8, (Long) obj9, (Long) obj10, (String) obj11, (String) obj12, (String) obj13, (String) obj14, (String) obj15, (String) obj16, (String) obj17);
            default:
                return ChatTableQueries.mapArchivedChatsWithLastMessage(str, str2, str3, str4, str5, str6, (Long) obj7, (Long) obj8, (Long) obj9, (Long) obj10, (String) obj11, (String) obj12, (String) obj13, (String) obj14, (String) obj15, (String) obj16, (String) obj17);
        }
    }
}
