-- The plug-in's main script: run by the Lua subsystem once the xjet modules and the stylesheet are set up.
print("hello from " .. _VERSION)
print("1:30 is " .. xjet.math.parseDuration("1:30") .. " s, shown as " .. xjet.math.formatDuration(5400, true, false))

local win = xjet.ui.createWindow("hello", ui.window{position = {100, 100, 240, 80}})
xjet.ui.createUIComponent("label", ui.label{position = {10, 45, 220, 25}, text = "Hello, pilot"}, win)
xjet.ui.createUIComponent("button", ui.pushButton{position = {10, 10, 100, 30}, text = "Press me",
	onClicked = function() print("button clicked") end}, win)
xjet.comp.postInitComponent(win)
