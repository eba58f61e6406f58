/*
 * Holds three separate lists of video cards named downloaded, my and set.
 */
package talnetia.viewcallz.model

class MyVideo(val downloaded : List<VideoCard>,
              val my : List<VideoCard>,
              val set : List<VideoCard>){}
