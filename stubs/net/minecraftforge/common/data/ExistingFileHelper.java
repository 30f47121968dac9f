// Stand-in for Forge's ExistingFileHelper: checks nothing here.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
