/*
 * Forge calls preInit while loading mods: Config reads its settings from the event's config
 * folder, then one SleepHandler instance joins the static bus that carries every player's events.
 */
package com.example.daytosleep;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * 入口：预初始化时读取配置并注册睡眠事件处理器
 */
@Mod(modid = "daytosleep", name = "Day To Sleep", version = "1.0")
public class DayToSleep {

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        Config.init(event);
        MinecraftForge.EVENT_BUS.register(new SleepHandler());
    }
}
