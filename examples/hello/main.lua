-- The plug-in's main script: run by the Lua subsystem once the xjet modules are set up.
print("hello from " .. _VERSION)
print("1:30 is " .. xjet.math.parseDuration("1:30") .. " s, shown as " .. xjet.math.formatDuration(5400, true, false))
print("12.345 with 1 fraction digit: " .. xjet.math.formatDecimal(12.345, 3, 1, 1, 0))
