/*
 * Holds the app's shared promotional constants and builds the catalogue of other apps that are
 * offered as promotions. Public static fields hold this app's store link, its name, its share
 * text, a developer page link, a font file name with a Typeface slot that other code fills, and a
 * counter, all shared by every caller in the process. Four static methods each build a fresh
 * ArrayList of MoreAppItem entries, each made from a mipmap icon resource, a display title and a
 * store link. One method covers the full catalogue and three cover photo, video and miscellaneous
 * groupings. No method reads or changes the static fields, so the lists and the fields can be used
 * in any order and with no setup call first.
 */
package com.belsatra.photocollagegridmixer;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and no constructor is declared, so Java supplies a public default one,
 * but an instance adds nothing: callers use the class name directly. Because the fields are public
 * and not final, any class in the app can reassign them, and the new value is what every later
 * reader sees until the process ends.
 */
public class PromoAppList {

    /**
     * Starts at zero when the class is loaded, and no code here changes it. Since it is public,
     * static and not final, any class can read or increment it. The value lives only as long as
     * the process, so it is back to zero on each fresh start and does not persist across launches.
     */
    public static int displayCounter = 0;
    /**
     * Only the file name is kept here. The Typeface below is not built from it in this class, so
     * whatever code loads the font must pair this name with its own source location. Renaming or
     * replacing the font file means changing this string as well, or that loading code will fail
     * to find it.
     */
    public static String fontFileName = "Comfortaa.ttf";
    /**
     * Null until some other code assigns it, since nothing here creates it. Any reader must either
     * check for null or be sure the assigning code has already run. Once set, the one shared
     * instance can be reused by every screen instead of being loaded again for each view.
     */
    public static Typeface typeface = null;

    /**
     * Store details link for this app. The same link is the last entry of getAllPromoApps and of
     * getPhotoFramePromoApps, so if the app identifier in the link changes, those two entries must
     * change along with this field, or the lists will point somewhere other than this value.
     */
    public static String appUrl = "https://play.google.com/store/apps/details?id=com.examplestudio.photocollagegridmixer";
    /**
     * Matches the title of the last entry of getAllPromoApps and getPhotoFramePromoApps. It also
     * matches an earlier entry in each of those lists that has a different link, so looking up
     * this app by title finds two items. Compare links against appUrl to single out this app.
     */
    public static String appName = "Photo Grid Mixer";

    /**
     * Fixed text with no placeholders, sent or shown exactly as written. Nothing here appends
     * appUrl to it, so a caller that wants the store link in a share message must join the two
     * itself.
     */
    public static String shareText = "Hey!Check Out Photo Grid Mixer,Photo Grid Mixer is one of the easier yet powerful collage making tools in the android market..!!!";
    /**
     * Unlike the per-app links, this points to a developer listing rather than to one app's
     * details page. It is the link to use for opening the whole catalogue on the store instead of
     * any single entry.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";

    /**
     * Builds the full promotion catalogue in a fixed order: each add call appends one item, and
     * the returned list keeps exactly that order for any caller that iterates it. The list mixes
     * photo, video, audio, wallpaper and utility apps. getPhotoFramePromoApps and
     * getVideoPromoApps each take a subset of these same entries in the same relative order. Takes
     * no input and has no branches, so the result is the same on every call.
     */
    public static List<MoreAppItem> getAllPromoApps() {
        // A new list on every call means a caller can sort, filter or remove items without
        // affecting later calls or other callers. The cost is building every MoreAppItem again
        // each time, which grows with the catalogue if this is called repeatedly, for example from
        // an adapter bind, rather than once per screen.
        List<MoreAppItem> ret = new ArrayList<>();

        // Each entry passes, in this order, a mipmap resource id, a display title and a store
        // link. The resource ids come from the generated R class, so deleting or renaming an icon
        // file breaks the build at this line rather than failing at run time. The titles are plain
        // literals and are not translated through string resources.
        ret.add(new MoreAppItem(R.mipmap.logo_gpsroutfinder, "GPS Route Finder", "https://play.google.com/store/apps/details?id=com.examplestudio.gpsroutefinder"));
        ret.add(new MoreAppItem(R.mipmap.logo_mahendidesign, "Mahendi Design", "https://play.google.com/store/apps/details?id=com.examplestudio.latestmahendidesign"));

        ret.add(new MoreAppItem(R.mipmap.logo_picstun, "PicStun", "https://play.google.com/store/apps/details?id=com.examplestudio.picstunanimationeffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_photoanimation, "Photo Animator", "https://play.google.com/store/apps/details?id=com.examplestudio.photoanimator"));

        ret.add(new MoreAppItem(R.mipmap.logo_4dlivewallpaper, "4D Hanuman Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.hanuman4dlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_missyouframe, "Miss You Photo Frame", "https://play.google.com/store/apps/details?id=com.examplestudio.missyouphotoandwishesimagehd"));
        ret.add(new MoreAppItem(R.mipmap.logo_writenameonpic, "Write Name on Photo", "https://play.google.com/store/apps/details?id=com.examplestudio.writenameonpics"));

        // Entries are grouped only by the blank lines between them. The grouping has no effect on
        // the result, because the list is flat, and blank lines and order are the only structure.
        ret.add(new MoreAppItem(R.mipmap.logo_fastsaver, "Quick Save", "https://play.google.com/store/apps/details?id=com.examplestudio.fastinstrasave"));
        ret.add(new MoreAppItem(R.mipmap.logo_videodownloaderforfb, "Facebook Video Downloder", "https://play.google.com/store/apps/details?id=com.examplestudio.videodownloaderforfb"));
        ret.add(new MoreAppItem(R.mipmap.logo_updatesoftware, "Update Software", "https://play.google.com/store/apps/details?id=com.examplestudio.updatesoftware"));

        ret.add(new MoreAppItem(R.mipmap.logo_gardendualphotoframe, "Garden Dual Photo Frames", "https://play.google.com/store/apps/details?id=com.examplestudio.gardendualphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_coffeecupdualphoto, "Cup Dual Photo Frames", "https://play.google.com/store/apps/details?id=com.examplestudio.coffeedualphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_shimmerphotoeffect, "Shimmer Photo Effect Editor", "https://play.google.com/store/apps/details?id=com.examplestudio.shimmerphotoshopeffect"));

        ret.add(new MoreAppItem(R.mipmap.logo_lovenamelivewallpaper, "Love Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.lovenamelivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_guitarmusic, "Real Guitar Music", "https://play.google.com/store/apps/details?id=com.examplestudio.guitarmusic"));
        ret.add(new MoreAppItem(R.mipmap.logo_namekamatalabjane, "Name Ka Matalab Jane", "https://play.google.com/store/apps/details?id=com.examplestudio.namekamatalabjanenew"));
        ret.add(new MoreAppItem(R.mipmap.logo_transparentlivewall, "Transparent Screen Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.transparentwallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_koifishlivewallpaper, "Koi 5D Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.koifishlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_elecrticdrum, "Real Drum Pad Electro", "https://play.google.com/store/apps/details?id=com.examplestudio.electordrumpad"));

        ret.add(new MoreAppItem(R.mipmap.logo_birthdayvideomaker, "Birthday Video Maker", "https://play.google.com/store/apps/details?id=com.examplestudio.birthdayvideomakerwithmusic"));
        ret.add(new MoreAppItem(R.mipmap.logo_4djesuslivewall, "Jesus 4D Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.jesus4dlivewallpaper"));

        ret.add(new MoreAppItem(R.mipmap.logo_voicechnager, "Voice Changer", "https://play.google.com/store/apps/details?id=com.examplestudio.funnyvoicechanger"));

        ret.add(new MoreAppItem(R.mipmap.logo_mypiono, "Piano", "https://play.google.com/store/apps/details?id=com.examplestudio.pianonew"));
        ret.add(new MoreAppItem(R.mipmap.logo_aqriusmlivewallpaper, "Couple photo Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.photoaquariumlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_fullscreencallerid, "Full Screen Caller ID", "https://play.google.com/store/apps/details?id=com.examplestudio.easyfullscreencallerid"));
        ret.add(new MoreAppItem(R.mipmap.logo_4dshivalivewall, "4D Shiva Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.shiva4dlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_marathiphotoframe, "Marathi Photo Frame", "https://play.google.com/store/apps/details?id=com.examplestudio.marathiphotoframe"));

        ret.add(new MoreAppItem(R.mipmap.logo_echobeacheffect, "Echo Beach Magic Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.echobeachmagiceffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_echogardaneffect, "Echo Gardan Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.echogardaneffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_echoanimaleffect, "Echo Animal Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.echoanimaleffect"));

        // The title, icon and link are independent literals with no check that they agree. When
        // editing an entry, update all three together, because nothing in the code ties an icon or
        // title to a link.
        ret.add(new MoreAppItem(R.mipmap.logo_woomanbike, "Wooman Bike Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.fakemoneyscanner"));

        ret.add(new MoreAppItem(R.mipmap.logo_photoeditorplus, "Photo Editor Plus", "https://play.google.com/store/apps/details?id=com.examplestudio.editorplus"));
        ret.add(new MoreAppItem(R.mipmap.logo_nameonpics, "Name On Pic", "https://play.google.com/store/apps/details?id=com.examplestudio.nameonpics"));
        ret.add(new MoreAppItem(R.mipmap.logo_brekingnewphotoframe, "Breaking News Photo Frame", "https://play.google.com/store/apps/details?id=com.examplestudio.breakingnewsphotoeditor"));
        ret.add(new MoreAppItem(R.mipmap.logo_logomaker, "Fency Logo Maker", "https://play.google.com/store/apps/details?id=com.examplestudio.freefancylogomaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_craysnapeffect, "Crazy Snap Photo Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.crazysnapphotoeffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_realtabla, "Classical Tabla", "https://play.google.com/store/apps/details?id=com.examplestudio.classicaltabla"));
        ret.add(new MoreAppItem(R.mipmap.logo_gujaratidicitionary, "Gujarati Dictionary", "https://play.google.com/store/apps/details?id=com.examplestudio.gujaratidictionarytranslator"));
        ret.add(new MoreAppItem(R.mipmap.logo_filemager, "File Manager", "https://play.google.com/store/apps/details?id=com.examplestudio.filemanager"));

        ret.add(new MoreAppItem(R.mipmap.logo_anniversary, "Anniversary Photo Frames", "https://play.google.com/store/apps/details?id=examplestudio.annivesaryphoto"));
        ret.add(new MoreAppItem(R.mipmap.logo_interir, "Bedroom Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.homeinteriorphotoframes"));
        ret.add(new MoreAppItem(R.mipmap.logo_mirriorphoto, "Mirror Photo Effect", "https://play.google.com/store/apps/details?id=examplestudio.mirrorphotoeffectpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_ayurvedicupchar, "Ayurvedic Upchar", "https://play.google.com/store/apps/details?id=examplestudio.hardardupacharapps"));
        ret.add(new MoreAppItem(R.mipmap.logo_locket, "Love Locket Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.lovelocketphotos"));
        ret.add(new MoreAppItem(R.mipmap.logo_facechanger, "Face Changer", "https://play.google.com/store/apps/details?id=examplestudio.facechangermaker"));
        // Has the same title as appName but a link different from appUrl. Code that hides the
        // current app by comparing titles would also drop this entry, while comparing links
        // removes only the last entry of the list.
        ret.add(new MoreAppItem(R.mipmap.logo_photomixer, "Photo Grid Mixer", "https://play.google.com/store/apps/details?id=examplestudio.photomixereditorpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_naturephoto, "Natural Dual Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.naturedualphotoframes"));
        ret.add(new MoreAppItem(R.mipmap.logo_digitalindianprofile, "Digital India Profile Photo", "https://play.google.com/store/apps/details?id=examplestudio.digitalindiaprofilemaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_photofocus, "Photo Focus Editor", "https://play.google.com/store/apps/details?id=examplestudio.photofocuseffects"));

        // From here on most links use an identifier that begins with a different segment from the
        // earlier entries. No code here parses or checks the link, so both forms are passed
        // through unchanged, and the caller receives whatever string is written.
        ret.add(new MoreAppItem(R.mipmap.logo_videojoiner, "Video joiner", "https://play.google.com/store/apps/details?id=examplestudio.videomerger"));
        ret.add(new MoreAppItem(R.mipmap.logo_videotomp3, "Video To MP3", "https://play.google.com/store/apps/details?id=examplestudio.videotomp3"));
        ret.add(new MoreAppItem(R.mipmap.logo_videoedtiro, "Video Editor", "https://play.google.com/store/apps/details?id=examplestudio.videoeditor"));
        ret.add(new MoreAppItem(R.mipmap.logo_mp3compressor, "MP3 Compressor", "https://play.google.com/store/apps/details?id=examplestudio.audiocompressorandresizer"));

        ret.add(new MoreAppItem(R.mipmap.logo_phototovideomaker, "Photo To Video", "https://play.google.com/store/apps/details?id=examplestudio.videomaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_mp3joiner, "MP3 Joiner", "https://play.google.com/store/apps/details?id=examplestudio.audiomergerandjoiner"));
        ret.add(new MoreAppItem(R.mipmap.logo_photolocker, "Photo Locker", "https://play.google.com/store/apps/details?id=examplestudio.photolockerpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_videocutter, "Video Cutter", "https://play.google.com/store/apps/details?id=examplestudio.videocutter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videotophoto, "Video To Photo", "https://play.google.com/store/apps/details?id=examplestudio.videotophoto"));
        ret.add(new MoreAppItem(R.mipmap.logo_videocompressor, "Video Compressor", "https://play.google.com/store/apps/details?id=examplestudio.videocompressor"));
        ret.add(new MoreAppItem(R.mipmap.logo_girlsjeansphoto, "Girls Jeans Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.allgodmantra"));

        ret.add(new MoreAppItem(R.mipmap.logo_loveshayari, "Hindi Love Shayari", "https://play.google.com/store/apps/details?id=examplestudio.loveshayaripro"));
        ret.add(new MoreAppItem(R.mipmap.logo_facesweep, "Face Warp", "https://play.google.com/store/apps/details?id=examplestudio.facewarppro"));
        ret.add(new MoreAppItem(R.mipmap.logo_fakecall, "Girl Friend Fake Call & SMS", "https://play.google.com/store/apps/details?id=examplestudio.fakegirlfriendscall"));
        ret.add(new MoreAppItem(R.mipmap.logo_flowerclocklivewallpaper, "Flower Clock Live Wallpaper", "https://play.google.com/store/apps/details?id=examplestudio.liveclockflowerwallpapers"));
        ret.add(new MoreAppItem(R.mipmap.logo_lovedualphotoframe, "Love Dual Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.webanimalvoicefun"));
        ret.add(new MoreAppItem(R.mipmap.logo_beststatus, "Best Status 2018", "https://play.google.com/store/apps/details?id=examplestudio.bestwhatsappstatus"));

        ret.add(new MoreAppItem(R.mipmap.logo_photo_collage, "Photo Collage Maker", "https://play.google.com/store/apps/details?id=examplestudio.photocollagemakerapp"));
        ret.add(new MoreAppItem(R.mipmap.logo_calenderphoto, "Calendar Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.calenderphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_waterfullphotoframe, "Waterfall Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.waterfalphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_horingphoto, "Hording Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.cityphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_nature, "Nature Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.naturephotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_photoblender, "Photo Blender", "https://play.google.com/store/apps/details?id=examplestudio.photoblendereffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_autobackgroundchnager, "Auto Background Changer", "https://play.google.com/store/apps/details?id=examplestudio.photobackgroundchangerpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_squareblur, "Squares Blur Photo", "https://play.google.com/store/apps/details?id=examplestudio.squereblureffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_photoeditor, "Photo Editor", "https://play.google.com/store/apps/details?id=examplestudio.photoeditor"));
        ret.add(new MoreAppItem(R.mipmap.logo_pipcameraeffect, "PIP Camera Effect", "https://play.google.com/store/apps/details?id=examplestudio.heartpipcameraeffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_totalaudioconverter, "Total Audio Convertor", "https://play.google.com/store/apps/details?id=examplestudio.totalaudioconverter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videoplayer, "HD Video Player", "https://play.google.com/store/apps/details?id=examplestudio.hdvideoplayer"));
        ret.add(new MoreAppItem(R.mipmap.logo_videocollagemaker, "Video Collage Editor", "https://play.google.com/store/apps/details?id=examplestudio.videocollagemaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_videolocker, "Video Locker", "https://play.google.com/store/apps/details?id=examplestudio.videolockerpro"));
        // Uses the launcher icon resource instead of a dedicated logo. This entry therefore shows
        // whatever icon the app's launcher uses, and so does the Fast Video Motion entry below.
        // The same two entries in getVideoPromoApps use the same resource.
        ret.add(new MoreAppItem(R.mipmap.ic_launcher, "Total Video Convertor", "https://play.google.com/store/apps/details?id=examplestudio.totalvideoconveter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videomirror, "Video Mirror Effect", "https://play.google.com/store/apps/details?id=examplestudio.videomirroreffect"));

        ret.add(new MoreAppItem(R.mipmap.logo_videorefelation, "Video Reflaction Effect", "https://play.google.com/store/apps/details?id=examplestudio.videoreflaction"));
        ret.add(new MoreAppItem(R.mipmap.logo_slowvideomaker, "Slow Video Motion", "https://play.google.com/store/apps/details?id=examplestudio.slowmotionvideo"));
        ret.add(new MoreAppItem(R.mipmap.logo_mp3cutter, "MP3 Cutter", "https://play.google.com/store/apps/details?id=examplestudio.ringtonemakerandcutter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videorotate, "Video Rotate", "https://play.google.com/store/apps/details?id=examplestudio.videorotate"));
        ret.add(new MoreAppItem(R.mipmap.ic_launcher, "Fast Video Motion", "https://play.google.com/store/apps/details?id=examplestudio.fastmotionvideo"));
        ret.add(new MoreAppItem(R.mipmap.logo_videomute, "Video Mute", "https://play.google.com/store/apps/details?id=examplestudio.videomute"));

        // Entry for this app itself: its title equals appName and its link equals appUrl. It is
        // placed last, so a caller that wants to leave out the current app can drop it by matching
        // the link against appUrl, without shifting the positions of the entries before it.
        ret.add(new MoreAppItem(R.mipmap.logo_photogridmixer, "Photo Grid Mixer", "https://play.google.com/store/apps/details?id=com.examplestudio.photocollagegridmixer"));
        // Returns a plain mutable ArrayList that is not wrapped read-only, so callers may add or
        // remove items. Every add runs unconditionally, so the result is never empty.
        return ret;
    }

    /**
     * Builds the photo editing and photo frame subset. Each entry here repeats the icon, title and
     * link of an entry in getAllPromoApps, and they keep the order that list has. Like that
     * method, it builds a fresh list on each call and ends with this app's own entry, so any
     * filtering done for one list works the same way here.
     */
    public static List<MoreAppItem> getPhotoFramePromoApps(){
        // Built independently from getAllPromoApps rather than derived by filtering it. Adding a
        // new photo app means editing both methods, or it will appear in only one of the lists.
        List<MoreAppItem> ret = new ArrayList<>();

        ret.add(new MoreAppItem(R.mipmap.logo_picstun, "PicStun", "https://play.google.com/store/apps/details?id=com.examplestudio.picstunanimationeffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_photoanimation, "Photo Animator", "https://play.google.com/store/apps/details?id=com.examplestudio.photoanimator"));
        ret.add(new MoreAppItem(R.mipmap.logo_missyouframe, "Miss You Photo Frame", "https://play.google.com/store/apps/details?id=com.examplestudio.missyouphotoandwishesimagehd"));
        ret.add(new MoreAppItem(R.mipmap.logo_writenameonpic, "Write Name on Photo", "https://play.google.com/store/apps/details?id=com.examplestudio.writenameonpics"));

        ret.add(new MoreAppItem(R.mipmap.logo_gardendualphotoframe, "Garden Dual Photo Frames", "https://play.google.com/store/apps/details?id=com.examplestudio.gardendualphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_coffeecupdualphoto, "Cup Dual Photo Frames", "https://play.google.com/store/apps/details?id=com.examplestudio.coffeedualphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_shimmerphotoeffect, "Shimmer Photo Effect Editor", "https://play.google.com/store/apps/details?id=com.examplestudio.shimmerphotoshopeffect"));

        ret.add(new MoreAppItem(R.mipmap.logo_marathiphotoframe, "Marathi Photo Frame", "https://play.google.com/store/apps/details?id=com.examplestudio.marathiphotoframe"));

        ret.add(new MoreAppItem(R.mipmap.logo_echobeacheffect, "Echo Beach Magic Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.echobeachmagiceffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_echogardaneffect, "Echo Gardan Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.echogardaneffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_echoanimaleffect, "Echo Animal Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.echoanimaleffect"));

        // This entry is copied verbatim from getAllPromoApps. Any change to its title or link must
        // be made in both places to keep the lists in agreement.
        ret.add(new MoreAppItem(R.mipmap.logo_woomanbike, "Wooman Bike Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.fakemoneyscanner"));

        ret.add(new MoreAppItem(R.mipmap.logo_photoeditorplus, "Photo Editor Plus", "https://play.google.com/store/apps/details?id=com.examplestudio.editorplus"));
        ret.add(new MoreAppItem(R.mipmap.logo_nameonpics, "Name On Pic", "https://play.google.com/store/apps/details?id=com.examplestudio.nameonpics"));
        ret.add(new MoreAppItem(R.mipmap.logo_brekingnewphotoframe, "Breaking News Photo Frame", "https://play.google.com/store/apps/details?id=com.examplestudio.breakingnewsphotoeditor"));
        ret.add(new MoreAppItem(R.mipmap.logo_logomaker, "Fency Logo Maker", "https://play.google.com/store/apps/details?id=com.examplestudio.freefancylogomaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_craysnapeffect, "Crazy Snap Photo Effect", "https://play.google.com/store/apps/details?id=com.examplestudio.crazysnapphotoeffect"));

        ret.add(new MoreAppItem(R.mipmap.logo_anniversary, "Anniversary Photo Frames", "https://play.google.com/store/apps/details?id=examplestudio.annivesaryphoto"));
        ret.add(new MoreAppItem(R.mipmap.logo_interir, "Bedroom Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.homeinteriorphotoframes"));
        ret.add(new MoreAppItem(R.mipmap.logo_mirriorphoto, "Mirror Photo Effect", "https://play.google.com/store/apps/details?id=examplestudio.mirrorphotoeffectpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_ayurvedicupchar, "Ayurvedic Upchar", "https://play.google.com/store/apps/details?id=examplestudio.hardardupacharapps"));
        ret.add(new MoreAppItem(R.mipmap.logo_locket, "Love Locket Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.lovelocketphotos"));
        ret.add(new MoreAppItem(R.mipmap.logo_facechanger, "Face Changer", "https://play.google.com/store/apps/details?id=examplestudio.facechangermaker"));
        // Same title as appName with a link different from appUrl, as in getAllPromoApps. Match on
        // the link, not the title, when singling out the current app.
        ret.add(new MoreAppItem(R.mipmap.logo_photomixer, "Photo Grid Mixer", "https://play.google.com/store/apps/details?id=examplestudio.photomixereditorpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_naturephoto, "Natural Dual Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.naturedualphotoframes"));
        ret.add(new MoreAppItem(R.mipmap.logo_digitalindianprofile, "Digital India Profile Photo", "https://play.google.com/store/apps/details?id=examplestudio.digitalindiaprofilemaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_photofocus, "Photo Focus Editor", "https://play.google.com/store/apps/details?id=examplestudio.photofocuseffects"));

        ret.add(new MoreAppItem(R.mipmap.logo_photo_collage, "Photo Collage Maker", "https://play.google.com/store/apps/details?id=examplestudio.photocollagemakerapp"));
        ret.add(new MoreAppItem(R.mipmap.logo_calenderphoto, "Calendar Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.calenderphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_waterfullphotoframe, "Waterfall Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.waterfalphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_horingphoto, "Hording Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.cityphotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_nature, "Nature Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.naturephotoframe"));
        ret.add(new MoreAppItem(R.mipmap.logo_photoblender, "Photo Blender", "https://play.google.com/store/apps/details?id=examplestudio.photoblendereffect"));

        ret.add(new MoreAppItem(R.mipmap.logo_autobackgroundchnager, "Auto Background Changer", "https://play.google.com/store/apps/details?id=examplestudio.photobackgroundchangerpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_squareblur, "Squares Blur Photo", "https://play.google.com/store/apps/details?id=examplestudio.squereblureffect"));
        ret.add(new MoreAppItem(R.mipmap.logo_photoeditor, "Photo Editor", "https://play.google.com/store/apps/details?id=examplestudio.photoeditor"));
        ret.add(new MoreAppItem(R.mipmap.logo_pipcameraeffect, "PIP Camera Effect", "https://play.google.com/store/apps/details?id=examplestudio.heartpipcameraeffect"));
        // This app's own entry, last as in getAllPromoApps, with a link equal to appUrl.
        // getVideoPromoApps and getMiscPromoApps have no such entry, so only this list and the
        // full list need it removed when hiding the current app.
        ret.add(new MoreAppItem(R.mipmap.logo_photogridmixer, "Photo Grid Mixer", "https://play.google.com/store/apps/details?id=com.examplestudio.photocollagegridmixer"));
        // Fresh mutable list, never empty, in the order of the add calls above.
        return ret;
    }

    /**
     * Builds the video subset, which also carries the MP3 and audio tool entries. Its entries keep
     * the same relative order they have in getAllPromoApps. It contains no entry for this app
     * itself.
     */
    public static List<MoreAppItem> getVideoPromoApps(){
        // Like the other builders, this creates a new list per call, so changes a caller makes to
        // the result stay local to that caller.
        List<MoreAppItem> ret = new ArrayList<>();

        ret.add(new MoreAppItem(R.mipmap.logo_fastsaver, "Quick Save", "https://play.google.com/store/apps/details?id=com.examplestudio.fastinstrasave"));
        ret.add(new MoreAppItem(R.mipmap.logo_videodownloaderforfb, "Facebook Video Downloder", "https://play.google.com/store/apps/details?id=com.examplestudio.videodownloaderforfb"));
        ret.add(new MoreAppItem(R.mipmap.logo_birthdayvideomaker, "Birthday Video Maker", "https://play.google.com/store/apps/details?id=com.examplestudio.birthdayvideomakerwithmusic"));

        ret.add(new MoreAppItem(R.mipmap.logo_videojoiner, "Video joiner", "https://play.google.com/store/apps/details?id=examplestudio.videomerger"));
        ret.add(new MoreAppItem(R.mipmap.logo_videotomp3, "Video To MP3", "https://play.google.com/store/apps/details?id=examplestudio.videotomp3"));
        ret.add(new MoreAppItem(R.mipmap.logo_videoedtiro, "Video Editor", "https://play.google.com/store/apps/details?id=examplestudio.videoeditor"));
        ret.add(new MoreAppItem(R.mipmap.logo_mp3compressor, "MP3 Compressor", "https://play.google.com/store/apps/details?id=examplestudio.audiocompressorandresizer"));

        ret.add(new MoreAppItem(R.mipmap.logo_phototovideomaker, "Photo To Video", "https://play.google.com/store/apps/details?id=examplestudio.videomaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_mp3joiner, "MP3 Joiner", "https://play.google.com/store/apps/details?id=examplestudio.audiomergerandjoiner"));
        ret.add(new MoreAppItem(R.mipmap.logo_photolocker, "Photo Locker", "https://play.google.com/store/apps/details?id=examplestudio.photolockerpro"));
        ret.add(new MoreAppItem(R.mipmap.logo_videocutter, "Video Cutter", "https://play.google.com/store/apps/details?id=examplestudio.videocutter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videotophoto, "Video To Photo", "https://play.google.com/store/apps/details?id=examplestudio.videotophoto"));
        ret.add(new MoreAppItem(R.mipmap.logo_videocompressor, "Video Compressor", "https://play.google.com/store/apps/details?id=examplestudio.videocompressor"));

        ret.add(new MoreAppItem(R.mipmap.logo_totalaudioconverter, "Total Audio Convertor", "https://play.google.com/store/apps/details?id=examplestudio.totalaudioconverter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videoplayer, "HD Video Player", "https://play.google.com/store/apps/details?id=examplestudio.hdvideoplayer"));
        ret.add(new MoreAppItem(R.mipmap.logo_videocollagemaker, "Video Collage Editor", "https://play.google.com/store/apps/details?id=examplestudio.videocollagemaker"));
        ret.add(new MoreAppItem(R.mipmap.logo_videolocker, "Video Locker", "https://play.google.com/store/apps/details?id=examplestudio.videolockerpro"));
        // Uses the launcher icon resource rather than a logo. This entry and the Fast Video Motion
        // entry below share the same icon as this app's launcher.
        ret.add(new MoreAppItem(R.mipmap.ic_launcher, "Total Video Convertor", "https://play.google.com/store/apps/details?id=examplestudio.totalvideoconveter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videomirror, "Video Mirror Effect", "https://play.google.com/store/apps/details?id=examplestudio.videomirroreffect"));

        ret.add(new MoreAppItem(R.mipmap.logo_videorefelation, "Video Reflaction Effect", "https://play.google.com/store/apps/details?id=examplestudio.videoreflaction"));
        ret.add(new MoreAppItem(R.mipmap.logo_slowvideomaker, "Slow Video Motion", "https://play.google.com/store/apps/details?id=examplestudio.slowmotionvideo"));
        ret.add(new MoreAppItem(R.mipmap.logo_mp3cutter, "MP3 Cutter", "https://play.google.com/store/apps/details?id=examplestudio.ringtonemakerandcutter"));
        ret.add(new MoreAppItem(R.mipmap.logo_videorotate, "Video Rotate", "https://play.google.com/store/apps/details?id=examplestudio.videorotate"));
        ret.add(new MoreAppItem(R.mipmap.ic_launcher, "Fast Video Motion", "https://play.google.com/store/apps/details?id=examplestudio.fastmotionvideo"));
        ret.add(new MoreAppItem(R.mipmap.logo_videomute, "Video Mute", "https://play.google.com/store/apps/details?id=examplestudio.videomute"));
        // Contains no entry linking to appUrl, so a caller that filters out the current app finds
        // nothing to remove here and gets the list unchanged.
        return ret;
    }

    /**
     * Builds the remaining grouping of wallpaper, music, utility and text apps. Its entries come
     * from getAllPromoApps, but not always in that list's order: the Voice Changer entry comes
     * before Jesus 4D Live Wallpaper here and after it in the full list. Code that relies on
     * matching positions across lists would therefore misalign. It has no entry for this app
     * itself.
     */
    public static List<MoreAppItem> getMiscPromoApps(){
        // New list per call, as in the other builders.
        List<MoreAppItem> ret = new ArrayList<>();

        ret.add(new MoreAppItem(R.mipmap.logo_gpsroutfinder, "GPS Route Finder", "https://play.google.com/store/apps/details?id=com.examplestudio.gpsroutefinder"));
        ret.add(new MoreAppItem(R.mipmap.logo_mahendidesign, "Mahendi Design", "https://play.google.com/store/apps/details?id=com.examplestudio.latestmahendidesign"));

        ret.add(new MoreAppItem(R.mipmap.logo_4dlivewallpaper, "4D Hanuman Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.hanuman4dlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_updatesoftware, "Update Software", "https://play.google.com/store/apps/details?id=com.examplestudio.updatesoftware"));

        ret.add(new MoreAppItem(R.mipmap.logo_lovenamelivewallpaper, "Love Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.lovenamelivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_guitarmusic, "Real Guitar Music", "https://play.google.com/store/apps/details?id=com.examplestudio.guitarmusic"));
        ret.add(new MoreAppItem(R.mipmap.logo_namekamatalabjane, "Name Ka Matalab Jane", "https://play.google.com/store/apps/details?id=com.examplestudio.namekamatalabjanenew"));
        ret.add(new MoreAppItem(R.mipmap.logo_transparentlivewall, "Transparent Screen Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.transparentwallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_koifishlivewallpaper, "Koi 5D Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.koifishlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_elecrticdrum, "Real Drum Pad Electro", "https://play.google.com/store/apps/details?id=com.examplestudio.electordrumpad"));

        ret.add(new MoreAppItem(R.mipmap.logo_voicechnager, "Voice Changer", "https://play.google.com/store/apps/details?id=com.examplestudio.funnyvoicechanger"));
        ret.add(new MoreAppItem(R.mipmap.logo_4djesuslivewall, "Jesus 4D Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.jesus4dlivewallpaper"));

        ret.add(new MoreAppItem(R.mipmap.logo_mypiono, "Piano", "https://play.google.com/store/apps/details?id=com.examplestudio.pianonew"));
        ret.add(new MoreAppItem(R.mipmap.logo_aqriusmlivewallpaper, "Couple photo Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.photoaquariumlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_fullscreencallerid, "Full Screen Caller ID", "https://play.google.com/store/apps/details?id=com.examplestudio.easyfullscreencallerid"));
        ret.add(new MoreAppItem(R.mipmap.logo_4dshivalivewall, "4D Shiva Live Wallpaper", "https://play.google.com/store/apps/details?id=com.examplestudio.shiva4dlivewallpaper"));
        ret.add(new MoreAppItem(R.mipmap.logo_realtabla, "Classical Tabla", "https://play.google.com/store/apps/details?id=com.examplestudio.classicaltabla"));

        ret.add(new MoreAppItem(R.mipmap.logo_gujaratidicitionary, "Gujarati Dictionary", "https://play.google.com/store/apps/details?id=com.examplestudio.gujaratidictionarytranslator"));
        ret.add(new MoreAppItem(R.mipmap.logo_filemager, "File Manager", "https://play.google.com/store/apps/details?id=com.examplestudio.filemanager"));

        ret.add(new MoreAppItem(R.mipmap.logo_loveshayari, "Hindi Love Shayari", "https://play.google.com/store/apps/details?id=examplestudio.loveshayaripro"));
        ret.add(new MoreAppItem(R.mipmap.logo_facesweep, "Face Warp", "https://play.google.com/store/apps/details?id=examplestudio.facewarppro"));
        ret.add(new MoreAppItem(R.mipmap.logo_fakecall, "Girl Friend Fake Call & SMS", "https://play.google.com/store/apps/details?id=examplestudio.fakegirlfriendscall"));
        // Same icon and link as the Girls Jeans entry in getAllPromoApps, but with a different
        // title, so the text shown for that app depends on which list the caller uses. Keep this
        // in mind when comparing entries across lists by title.
        ret.add(new MoreAppItem(R.mipmap.logo_girlsjeansphoto, "Girls Jeans Photo Suit", "https://play.google.com/store/apps/details?id=examplestudio.allgodmantra"));

        ret.add(new MoreAppItem(R.mipmap.logo_flowerclocklivewallpaper, "Flower Clock Live Wallpaper", "https://play.google.com/store/apps/details?id=examplestudio.liveclockflowerwallpapers"));
        ret.add(new MoreAppItem(R.mipmap.logo_lovedualphotoframe, "Love Dual Photo Frame", "https://play.google.com/store/apps/details?id=examplestudio.webanimalvoicefun"));
        ret.add(new MoreAppItem(R.mipmap.logo_beststatus, "Best Status 2018", "https://play.google.com/store/apps/details?id=examplestudio.bestwhatsappstatus"));
        // Fresh mutable list, never empty, holding these entries in the order they were added.
        return ret;
    }
}
