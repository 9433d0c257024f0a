// Replacement for the Library of Exile mod: its mod class.
package com.robertx22.library_of_exile;

import net.minecraftforge.fml.common.Mod;

@Mod("library_of_exile")
public class LibraryOfExile {
}
