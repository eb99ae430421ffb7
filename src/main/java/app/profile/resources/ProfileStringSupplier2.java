/*
 * Maps a fixed integer index to one string resource of the profile feature, for code that calls it
 * through Kotlin's no-argument Function0 interface. The constructor stores the index once, and
 * invoke() reads it to pick one of thirty keys: indexes 0 to 28 each name a key, and every other
 * value falls to profilePhoto. Each resource pairs a key with two ResourceItem entries, one for
 * the en language qualifier and one with no qualifiers, both pointing into .cvr files under the
 * same composeResources folder. Instances share no state with each other or between calls, so
 * invoke() may be called any number of times and in any order.
 */
package app.profile.resources;

import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;


// Builds the profile feature's string resource for the given index, each backed by
// an English entry and a default entry in the generated resource files.
public final class ProfileStringSupplier2 implements kotlin.jvm.functions.Function0 {
  /**
   * Selects the resource that invoke() builds. Only the constructor sets it and it never changes,
   * so one instance always answers with the same key. Any int is accepted: for example 3 gives
   * messagePreviewDescription, while 29, 100 and -1 all give profilePhoto through the default
   * branch.
   */
  public final int index;

  /**
   * Stores the index without checking its range, because invoke() maps every int to some resource;
   * a caller passing a wrong index gets a different string and no error.
   */
  public ProfileStringSupplier2(int value) {
    this.index = value;
  }

  /**
   * A fresh StringResource and a fresh entry array are built on every call and nothing is cached. Callers
   * that need one shared instance must keep the returned object. Every branch assigns result, so
   * the result is never null.
   */
  @Override
  public Object invoke() {
    // Declared without a value, so Java's definite-assignment rule makes the return below compile
    // only if each switch path, the default included, assigns it.
    Object result;
    // Only the index chooses the key, and the case numbers follow no order of the key names:
    // Photos is 2 and Videos is 19. Renumbering a case silently changes what every caller holding
    // that index receives.
    switch (index) {
      // Every case has the same shape. It gives the key, then an entry built from
      // LanguageQualifier("en") with the values-en path, then an entry built from
      // kotlin.collections.SetsKt.emptySet() with the values path, always in that order. Keep both
      // entries and that order when adding a key.
      case 0: {
        // StringResource takes an id made of the key prefixed with string:, the bare key, and the
        // entry set. Each ResourceItem takes its qualifiers, the file path, an offset and a size.
        // For menu, the en entry at offset 4333 with size 20 ends at 4353, and the next en entry
        // in the file, messagePreviewDescription, begins at 4354.
        result = new StringResource(
          "string:menu", "menu",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4333,
                20
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6173,
                20
              )
            }
          )
        );
        // Without this break, index 0 would fall into case 1 and come back as messagePreview;
        // every case keeps its own break for the same reason.
        break;
      }
      // The en entry, 4456 with size 42, and the default entry, 6332 with size 74, differ in size,
      // so the two files hold different text for this key and an offset from one file can't be
      // reused in the other.
      case 1: {
        result = new StringResource(
          "string:messagePreview", "messagePreview",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4456,
                42
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6332,
                74
              )
            }
          )
        );
        break;
      }
      // Photos has the smallest offsets here, 434 and 574. Each entry ends one before RepeatPIN's:
      // 434 plus 22 is 456 against 457, and 574 plus 34 is 608 against 609.
      case 2: {
        result = new StringResource(
          "string:Photos", "Photos",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                434,
                22
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                574,
                34
              )
            }
          )
        );
        break;
      }
      // In the en file this entry covers 4354 up to 4455, just before messagePreview at 4456. In
      // the default file, 6194 plus 137 reaches 6331, one before 6332.
      case 3: {
        result = new StringResource(
          "string:messagePreviewDescription", "messagePreviewDescription",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4354,
                101
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6194,
                137
              )
            }
          )
        );
        break;
      }
      // In the en file, 4590 plus 47 is 4637, directly before mobile at 4638; in the default file,
      // 6538 plus 67 is 6605, before mobile at 6606.
      case 4: {
        result = new StringResource(
          "string:messageTextSize", "messageTextSize",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4590,
                47
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6538,
                67
              )
            }
          )
        );
        break;
      }
      // Its entries, 90 and 130, are close to twice the 47 and 67 of messageTextSize at index 4,
      // and they end at 4589 and 6537, one before that key's offsets.
      case 5: {
        result = new StringResource(
          "string:messageTextSizeDescription", "messageTextSizeDescription",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4499,
                90
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6407,
                130
              )
            }
          )
        );
        break;
      }
      // The en entry, 4638 with size 22, ends at 4660, one before muteAllChatsDescription at 4661;
      // the default entry, 6606 with size 30, ends at 6636, one before 6637.
      case 6: {
        result = new StringResource(
          "string:mobile", "mobile",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4638,
                22
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6606,
                30
              )
            }
          )
        );
        break;
      }
      // Its offsets, 5929 and 8337, lie far past myContacts' ends at 5129 and 7277, so the entries
      // this class names do not form one unbroken run in either file.
      case 7: {
        result = new StringResource(
          "string:personalization", "personalization",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                5929,
                43
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8337,
                47
              )
            }
          )
        );
        break;
      }
      // Entries 4765 and 6761 start one after muteAllChatsDescription ends at 4764 and 6760, even
      // though that key has the higher index, 9.
      case 8: {
        result = new StringResource(
          "string:muteAllChats", "muteAllChats",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4765,
                40
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6761,
                68
              )
            }
          )
        );
        break;
      }
      // Sizes 103 and 123 put the ends at 4764 and 6760. A key's index and its place in the file
      // are unrelated: index 9 sits before index 8's entries.
      case 9: {
        result = new StringResource(
          "string:muteAllChatsDescription", "muteAllChatsDescription",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4661,
                103
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6637,
                123
              )
            }
          )
        );
        break;
      }
      // 4900 plus 34 is 4934, one before mutePrivateChatsDescription at 4935; 6944 plus 66 is
      // 7010, one before 7011.
      case 10: {
        result = new StringResource(
          "string:muteGroups", "muteGroups",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4900,
                34
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6944,
                66
              )
            }
          )
        );
        break;
      }
      // Indexes 10 and 11 are also reversed in the files: this entry, 4806 to 4899, comes before
      // muteGroups at 4900.
      case 11: {
        result = new StringResource(
          "string:muteGroupsDescription", "muteGroupsDescription",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4806,
                93
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                6830,
                113
              )
            }
          )
        );
        break;
      }
      // With sizes 48 and 80, the entries end at 5067 and 7203, one before myCode at 5068 and
      // 7204.
      case 12: {
        result = new StringResource(
          "string:mutePrivateChats", "mutePrivateChats",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                5019,
                48
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                7123,
                80
              )
            }
          )
        );
        break;
      }
      // The en size 83 and default size 111 give ends of 5018 and 7122, right before
      // mutePrivateChats at 5019 and 7123.
      case 13: {
        result = new StringResource(
          "string:mutePrivateChatsDescription", "mutePrivateChatsDescription",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                4935,
                83
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                7011,
                111
              )
            }
          )
        );
        break;
      }
      // RepeatPIN, Photos and Videos are the only keys here with offsets under 1000. 457 plus 45
      // is 502 and 609 plus 57 is 666, and neither reaches Videos at 544 and 724.
      case 14: {
        result = new StringResource(
          "string:RepeatPIN", "RepeatPIN",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                457,
                45
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                609,
                57
              )
            }
          )
        );
        break;
      }
      // Its entries start at 6053 and 8513, one after personalizeDescriptions, index 17, ends at
      // 6052 and 8512.
      case 15: {
        result = new StringResource(
          "string:personalize", "personalize",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6053,
                39
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8513,
                43
              )
            }
          )
        );
        break;
      }
      // Like menu, both entries have the same size, 26, giving ends of 5094 and 7230, one before
      // myContacts at 5095 and 7231.
      case 16: {
        result = new StringResource(
          "string:myCode", "myCode",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                5068,
                26
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                7204,
                26
              )
            }
          )
        );
        break;
      }
      // 5973 plus 79 is 6052 and 8385 plus 127 is 8512, so this entry follows personalization,
      // which ends at 5972 and 8384, and precedes personalize.
      case 17: {
        result = new StringResource(
          "string:personalizeDescriptions", "personalizeDescriptions",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                5973,
                79
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8385,
                127
              )
            }
          )
        );
        break;
      }
      // 6093 plus 76 ends at 6169 and 8557 plus 88 ends at 8645, each one before pinMismatch at
      // 6170 and 8646.
      case 18: {
        result = new StringResource(
          "string:pinLockedSeconds", "pinLockedSeconds",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6093,
                76
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8557,
                88
              )
            }
          )
        );
        break;
      }
      // 544 with 22 and 724 with 34 match the sizes of Photos at index 2, yet the offsets differ,
      // so entries of equal size still need their own positions.
      case 19: {
        result = new StringResource(
          "string:Videos", "Videos",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                544,
                22
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                724,
                34
              )
            }
          )
        );
        break;
      }
      // 6170 plus 43 is 6213, one before platformLabel at 6214; 8646 plus 71 is 8717, one before
      // 8718.
      case 20: {
        result = new StringResource(
          "string:pinMismatch", "pinMismatch",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6170,
                43
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8646,
                71
              )
            }
          )
        );
        break;
      }
      // 6214 plus 33 gives 6247 and 8718 plus 37 gives 8755, directly before platformValue at 6248
      // and 8756.
      case 21: {
        result = new StringResource(
          "string:platformLabel", "platformLabel",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6214,
                33
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8718,
                37
              )
            }
          )
        );
        break;
      }
      // Ends at 6285 and 8797, one before pointCameraToCode. Indexes 21 and 22 keep the same order
      // as in the files, unlike the mute pairs.
      case 22: {
        result = new StringResource(
          "string:platformValue", "platformValue",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6248,
                37
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8756,
                41
              )
            }
          )
        );
        break;
      }
      // The default entry, 97, is 32 larger than the en entry, 65. The two ends, 6351 and 8895,
      // sit one before privacyDescriptions at 6352 and 8896.
      case 23: {
        result = new StringResource(
          "string:pointCameraToCode", "pointCameraToCode",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6286,
                65
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8798,
                97
              )
            }
          )
        );
        break;
      }
      // Starts at 6440 and 9016, one after privacyDescriptions, index 25, ends. Sizes 43 and 59
      // end it at 6483 and 9075, just before profileDescriptions.
      case 24: {
        result = new StringResource(
          "string:privacy", "privacy",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6440,
                43
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                9016,
                59
              )
            }
          )
        );
        break;
      }
      // 6352 plus 87 is 6439 and 8896 plus 119 is 9015, the ends that privacy at index 24 follows.
      case 25: {
        result = new StringResource(
          "string:privacyDescriptions", "privacyDescriptions",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6352,
                87
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                8896,
                119
              )
            }
          )
        );
        break;
      }
      // Its offsets, 6754 and 9478, lie past profilePhoto's ends at 6600 and 9252, so it is not
      // part of the back-to-back run that profileDescriptions and profilePhoto close.
      case 26: {
        result = new StringResource(
          "string:profile", "profile",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6754,
                27
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                9478,
                35
              )
            }
          )
        );
        break;
      }
      // Index 27 points into the early run: 5095 plus 34 ends at 5129 and 7231 plus 46 at 7277,
      // right after myCode, index 16.
      case 27: {
        result = new StringResource(
          "string:myContacts", "myContacts",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                5095,
                34
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                7231,
                46
              )
            }
          )
        );
        break;
      }
      // Ends at 6555 and 9179, one before profilePhoto at 6556 and 9180, the key the default
      // branch returns.
      case 28: {
        result = new StringResource(
          "string:profileDescriptions", "profileDescriptions",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6484,
                71
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                9076,
                103
              )
            }
          )
        );
        break;
      }
      // Catches index 29 and every value outside 0 to 28, negative ones included, so an
      // out-of-range index yields profilePhoto rather than an exception. A new key needs its own
      // case label, because a new number without one simply returns profilePhoto.
      default: {
        result = new StringResource(
          "string:profilePhoto", "profilePhoto",
          kotlin.collections.SetsKt.setOf(
            new ResourceItem[] {
              new ResourceItem(
                kotlin.collections.SetsKt.setOf(new org.jetbrains.compose.resources.LanguageQualifier(
                  "en"
                )),
                "composeResources/messenger.feature.profile.generated.resources/values-en/strings.commonMain.cvr",
                6556,
                44
              ),
              new ResourceItem(
                kotlin.collections.SetsKt.emptySet(),
                "composeResources/messenger.feature.profile.generated.resources/values/strings.commonMain.cvr",
                9180,
                72
              )
            }
          )
        );
        // This last break has no effect, since the switch ends next; it matters only if a case is
        // written after default.
        break;
      }
    }
    // This is the single exit point, so every path returns one StringResource. The caller sees the same type
    // whichever index was given.
    return result;
  }
}
