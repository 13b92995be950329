/*
 * Wraps a single MediaPlayer that is created lazily and reused across loads. load() resets the
 * player and starts asynchronous preparation of a new source, so play() belongs after the prepared
 * listener fires. release() frees the player and clears the field, and the next load() then
 * creates a new one. Every other method does nothing while no player exists.
 */
package com.sydedor.commonschool.util;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    private MediaPlayer player;
    //加载一个音频文件
    public void load(String path){
        if(player==null){
            player = new MediaPlayer();
        }
        if(player != null){
            if(player.isPlaying()){
                player.stop();
            }
            // reset() returns the player to its idle state, which setDataSource needs, whether it
            // was just stopped or had a source before.
            player.reset();
        }
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // After a rejected source the player is reset, so the next load() starts from idle
            // again.
            player.reset();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            player.reset();
        } catch (IOException e) {
            e.printStackTrace();
            player.reset();
        }
    }
    //播放音频文件
    public void play(){
        if(player != null){
            player.start();
        }
    }
    //停止播放音频文件
    public void stop(){
        if(player != null){
            player.stop();
        }
    }
    //重置播放器
    public void reset(){
        if(player != null){
            player.reset();
        }
    }
    //释放播放器资源
    public void release(){
        if(player != null){
            player.release();
            player = null;
        }
    }
    //获取播放器状态
    public boolean isPlaying(){
        boolean isPlaying = false;
        if(player != null){
            isPlaying = player.isPlaying();
        }
        return isPlaying;
    }
    //设置播放器播放结束监听器
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener){
        if(player != null){
            player.setOnCompletionListener(listener);
        }
    }
    //设置播放器加载准备结束监听器
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener){
        // With no player, before the first load() or after release(), the listener is silently
        // dropped, so register it after load().
        if(player != null){
            player.setOnPreparedListener(listener);
        }
    }
}
