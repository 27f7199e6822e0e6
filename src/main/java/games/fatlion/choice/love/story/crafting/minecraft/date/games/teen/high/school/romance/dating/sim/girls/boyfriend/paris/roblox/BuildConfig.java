package games.fatlion.choice.love.story.crafting.minecraft.date.games.teen.high.school.romance.dating.sim.girls.boyfriend.paris.roblox;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "games.fatlion.choice.love.story.crafting.minecraft.date.games.teen.high.school.romance.dating.sim.girls.boyfriend.paris.roblox";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "minApi19";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.8";
}
