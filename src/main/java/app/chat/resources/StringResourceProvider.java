package app.chat.resources;

import L7.E_2;
import L7.N_2;

import app.callbacks2.C_2;
import app.callbacks2.r_2;

import com.mapbox.maps.plugin.annotation.generated.a_2;

/**
 * Maps a numeric id to one chat string key and its two file entries. The id is the only link
 * between a caller and its key, so renumbering a case changes which text every holder of that id
 * gets.
 */
public final class StringResourceProvider implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction with no range check. Values outside 0 to 28, including negative ones,
     * are accepted and resolve to the default branch.
     */
    public final int id;

    /**
     * Stores the id without validation. A bad id shows up only when invoke runs, as the
     * group_comments entry rather than an error.
     */
    public StringResourceProvider(int id) {
        this.id = id;
    }

    // Builds the chat string resource for this id, with its English and default locale file entries.
    @Override
    public final Object invoke() {
        // Case numbers do not follow key order or file order. Case 14 points at 375 in the English
        // file while case 13 points at 4481, so the id cannot be derived from a key's position.
        switch (this.id) {
            case 0:
                // The two numbers per entry read as a start and a length in the same file. Here
                // 3821 + 114 = 3935, and delete_contact_title starts at 3936. In the default file,
                // 5185 + 170 = 5355, and the next key starts at 5356. Editing or regenerating
                // either file moves every later start, so these pairs must change with it.
                return new N_2("string:delete_contact_message", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3821L, 114L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5185L, 170L)}));
            case 1:
                return new N_2("string:delete_contact_title", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3936L, 48L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5356L, 52L)}));
            case 2:
                return new N_2("string:add_to_contacts", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 245L, 43L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 369L, 67L)}));
            case 3:
                return new N_2("string:delete_group", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 3985L, 36L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5409L, 40L)}));
            case 4:
                return new N_2("string:delete_message", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4072L, 42L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5512L, 42L)}));
            case 5:
                return new N_2("string:delete_messages_title", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4022L, 49L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5450L, 61L)}));
            case 6:
                return new N_2("string:deletedMessage", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4115L, 54L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5555L, 70L)}));
            case 7:
                return new N_2("string:go_to_message", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6046L, 41L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8234L, 53L)}));
            case 8:
                return new N_2("string:description", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4205L, 35L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5669L, 39L)}));
            case 9:
                return new N_2("string:document", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4318L, 28L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5778L, 24L)}));
            case 10:
                return new N_2("string:documentFile", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4241L, 32L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5709L, 28L)}));
            case 11:
                return new N_2("string:documents_count", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4274L, 43L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5738L, 39L)}));
            case 12:
                return new N_2("string:downloadContinuesInBackground", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4347L, 133L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5803L, 177L)}));
            case 13:
                return new N_2("string:downloadingTheFile", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4481L, 50L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 5981L, 70L)}));
            case 14:
                return new N_2("string:album_count_photos", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 375L, 42L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 547L, 46L)}));
            case 15:
                return new N_2("string:edit", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4629L, 20L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6193L, 28L)}));
            case 16:
                return new N_2("string:editContact", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4532L, 35L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6052L, 51L)}));
            case 17:
                return new N_2("string:editedMessage", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4568L, 29L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6104L, 49L)}));
            case 18:
                return new N_2("string:groupAccess", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6088L, 43L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8288L, 47L)}));
            case 19:
                return new N_2("string:editingMessage", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4598L, 30L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6154L, 38L)}));
            case 20:
                return new N_2("string:emoji_recent_empty", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4650L, 74L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6222L, 130L)}));
            case 21:
                return new N_2("string:event", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4725L, 21L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6353L, 29L)}));
            case 22:
                return new N_2("string:fileMessage", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4747L, 27L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6383L, 31L)}));
            case 23:
                return new N_2("string:file_already_saved_confirm", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4775L, 50L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6415L, 62L)}));
            case 24:
                return new N_2("string:file_already_saved_message", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4826L, 134L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6478L, 230L)}));
            case 25:
                return new N_2("string:file_already_saved_title", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 4961L, 56L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 6709L, 84L)}));
            case 26:
                // The same one-position gap appears here: 305 + 69 = 374, and album_count_photos
                // begins at 375. A value that breaks this pattern points to a stale start or
                // length.
                return new N_2("string:album_count_photos_and_videos", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 305L, 69L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 465L, 81L)}));
            case 27:
                return new N_2("string:groupDescription", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6132L, 48L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8336L, 56L)}));
            case 28:
                // 6181 + 33 = 6214, and the default branch's group_comments starts at 6215. So
                // groupName and group_comments are adjacent, and a longer groupName would shift
                // group_comments.
                return new N_2("string:groupName", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6181L, 33L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8393L, 37L)}));
            // Catches every id not listed above, not just 29. An unknown id therefore yields the
            // group_comments text silently instead of failing.
            default:
                return new N_2("string:group_comments", r_2.X0(new E_2[]{new E_2(a_2.o("en"), "composeResources/messenger.feature.chat.generated.resources/values-en/strings.commonMain.cvr", 6215L, 42L), new E_2(C_2.e, "composeResources/messenger.feature.chat.generated.resources/values/strings.commonMain.cvr", 8431L, 54L)}));
        }
    }
}
