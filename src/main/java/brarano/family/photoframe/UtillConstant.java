/*
 * Holds fixed static values: the app's display name and a list of fifteen remote PNG frame images,
 * read directly without creating an instance.
 */
package brarano.family.photoframe;

public class UtillConstant {
    public static String app_name ="Family Photo Frame";


    /**
     * Entry i refers to image number i + 1, so index 0 is 1.png and index 14 is 15.png; the length
     * is 15.
     */
    public static String[] full_png = {
            "http://service.example/family_photo_frame/1.png"
            ,"http://service.example/family_photo_frame/2.png"
            ,"http://service.example/family_photo_frame/3.png"
            ,"http://service.example/family_photo_frame/4.png"
            ,"http://service.example/family_photo_frame/5.png"
            ,"http://service.example/family_photo_frame/6.png"
            ,"http://service.example/family_photo_frame/7.png"
            ,"http://service.example/family_photo_frame/8.png"
            ,"http://service.example/family_photo_frame/9.png"
            ,"http://service.example/family_photo_frame/10.png"
            ,"http://service.example/family_photo_frame/11.png"
            ,"http://service.example/family_photo_frame/12.png"
            ,"http://service.example/family_photo_frame/13.png"
            ,"http://service.example/family_photo_frame/14.png"
            ,"http://service.example/family_photo_frame/15.png"
    };
}
