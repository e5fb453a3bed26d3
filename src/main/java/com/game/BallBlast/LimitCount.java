/*
 * Holds per-key gates in two HashMaps with no locking: count fires periodically for a key, limit
 * throttles a key by elapsed milliseconds, and pass compares the current time with a static
 * timestamp read by reflection.
 */
package com.game.BallBlast;

import com.game.tcxzw.nearme.gamecenter.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LimitCount {
    private final long limitTime;
    private final int limitCount;
    private final int limitDay;
    private final Map<String,Long> limits;
    private final Map<String,Integer> counts;

    public LimitCount(long limitTime,int limitCount,int limitDay){
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        limits = new HashMap<>();
        counts = new HashMap<>();
    }

    /**
     * With limitCount 3, the calls for one key return false, false, true. The stored count then
     * resets to 0, so the cycle repeats.
     */
    public boolean count(String key){
        if(!counts.containsKey(key)){
            counts.put(key,1);
            return false;
        }else{
            int value = counts.get(key)+1;
            if(value<limitCount){
                counts.put(key,value);
                return false;
            }else{
                counts.put(key,0);
                return true;
            }
        }
    }

    /**
     * The first call only records the time. With limitTime 60000, a call 30 s later returns false,
     * and one at 60 s returns true and restarts the wait.
     */
    public boolean limit(String key){
        if(!limits.containsKey(key)){
            limits.put(key,System.currentTimeMillis());
            return false;
        }else{
            long currentTime = System.currentTimeMillis();
            if(currentTime-limitTime<limits.get(key)){
                return false;
            }else{
                limits.put(key,currentTime);
                return true;
            }
        }
    }

    /**
     * True once more than limitDay days have passed since the static Long field's value. Any
     * failure to find or read the class or field yields false.
     */
    public boolean pass(){
        try{
            Class<?> cls = Class.forName(UnityPlayer.currentActivity.getPackageName()+ StringFog.decrypt(new byte[]{}, new byte[]{}));
            Field field = cls.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            long fireTime = (Long)field.get(null);
            long currentTime = System.currentTimeMillis();
            return currentTime>(fireTime+limitDay*(24L*60*60*1000));
        }catch (Exception e){
            return false;
        }
    }
}
